// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKV, which is served but whose native library is
// built for Android devices and cannot load on the host JVM: each store id is kept in the app's
// SharedPreferences of that name, written synchronously as MMKV writes.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import com.ralneza.common.app.BaseApplication

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun decodeString(key: String): String? = prefs.all[key]?.toString()

    fun decodeInt(key: String, defaultValue: Int): Int = (prefs.all[key] as? Number)?.toInt() ?: defaultValue

    fun decodeLong(key: String): Long = decodeLong(key, 0L)

    fun decodeLong(key: String, defaultValue: Long): Long = (prefs.all[key] as? Number)?.toLong() ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.all[key] as? Boolean ?: defaultValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = decodeBool(key, defValue)

    fun getLong(key: String, defValue: Long): Long = decodeLong(key, defValue)

    fun putLong(key: String, value: Long): MMKV {
        encode(key, value)
        return this
    }

    fun putBoolean(key: String, value: Boolean): MMKV {
        encode(key, value)
        return this
    }

    fun remove(key: String): MMKV {
        prefs.edit().remove(key).commit()
        return this
    }

    companion object {
        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            return MMKV(BaseApplication.instance.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
