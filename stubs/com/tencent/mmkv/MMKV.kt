// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKV, which is served but whose native library is
// built for Android devices and cannot load on the host JVM: each store id is one map kept in
// memory, as MMKV's memory-mapped file is, and saved on each write to <files dir>/mmkv/<id>, one
// typed value a line. Writes block on no looper, so they are safe from any thread.
package com.tencent.mmkv

import com.ralneza.common.app.BaseApplication
import java.io.File
import java.io.IOException
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

class MMKV private constructor(private val file: File) {
    private val values = ConcurrentHashMap<String, Any>()

    init {
        if (file.exists()) {
            val saved = Properties().apply { file.inputStream().use { load(it) } }
            for (key in saved.stringPropertyNames()) {
                val text = saved.getProperty(key)
                val value = text.substring(2)
                values[key] = when (text[0]) {
                    'i' -> value.toInt()
                    'l' -> value.toLong()
                    'b' -> value.toBoolean()
                    else -> value
                }
            }
        }
    }

    fun encode(key: String, value: String?): Boolean = put(key, value)

    fun encode(key: String, value: Int): Boolean = put(key, value)

    fun encode(key: String, value: Long): Boolean = put(key, value)

    fun encode(key: String, value: Boolean): Boolean = put(key, value)

    fun decodeString(key: String): String? = values[key]?.toString()

    fun decodeInt(key: String, defaultValue: Int): Int = (values[key] as? Number)?.toInt() ?: defaultValue

    fun decodeLong(key: String): Long = decodeLong(key, 0L)

    fun decodeLong(key: String, defaultValue: Long): Long = (values[key] as? Number)?.toLong() ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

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
        put(key, null)
        return this
    }

    /** A null value removes the key, as MMKV's encode of a null string does. */
    @Synchronized
    private fun put(key: String, value: Any?): Boolean {
        if (value == null) values.remove(key) else values[key] = value
        val saved = Properties()
        for ((k, v) in values) {
            val type = when (v) {
                is Int -> 'i'
                is Long -> 'l'
                is Boolean -> 'b'
                else -> 's'
            }
            saved.setProperty(k, "$type:$v")
        }
        return try {
            file.parentFile?.mkdirs()
            file.outputStream().use { saved.store(it, null) }
            true
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        /** One instance a store file, as MMKV keeps one a store id. */
        private val stores = ConcurrentHashMap<File, MMKV>()

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV =
            stores.computeIfAbsent(File(BaseApplication.instance.filesDir, "mmkv/$mmapID")) { MMKV(it) }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
