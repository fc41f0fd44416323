/*
 * Obtains an access token by posting an RSA-encrypted JSON map of app and device details to the
 * server, and keeps the returned token object in memory until shortly before it expires.
 * getHeaders builds request headers around that token. Both the request timestamp and the expiry
 * check are shifted by a server clock offset. updateTimeDifference derives that offset from a
 * server date string and saves it in SpUtils, and getTimeDifference reads it back.
 */
package com.ralneza.common.api.util

import android.content.Context
import android.content.pm.PackageManager
import com.ralneza.common.api.response.SToken
import com.ralneza.common.ext.LogUtil
import okhttp3.MediaType.Companion.toMediaType
import rxhttp.retry
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import unnamed.AppAPI
import unnamed.CoroutineDispatchers
import unnamed.DeviceInfo
import unnamed.JsonSerializer
import unnamed.ResponseParser
import unnamed.RsaEncryptor
import unnamed.RxHttp
import unnamed.SpUtils
import java.net.ConnectException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object TokenUtil {
    @JvmField
    var cachedToken: SToken? = null

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getToken(context: Context): String? {
        val t = cachedToken
        if (t != null) {
            // Reuse the cached token until two minutes before it expires, in server time
            val ext = Calendar.getInstance().timeInMillis + 2 * 60 * 1000 + getTimeDifference()
            // Example with a zero offset and now at 1,000,000 ms: ext is 1,120,000, so a token
            // whose expireTime is 1,100,000 is fetched again.
            if (ext <= t.expireTime) {
                return cachedToken?.token
            }
        }
        val ds = getDsInfoJson(context)
        val encStr = RsaEncryptor.encrypt(ds, AppAPI.key)
        LogUtil.debug(encStr, "TOKEN_GET_BODY")
        // Retries up to 3 times, 1 s apart, but only on ConnectException; tryAwait yields null on
        // failure instead of throwing, so a network error makes getToken return null.
        val res: SToken? = RxHttp.postBody(AppAPI.API + "system/terrace/appliance/v1/accesskey")
            .setBody(encStr.toByteArray(), "application/json".toMediaType())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(ResponseParser<SToken>(typeOf<SToken>().javaType))
            .retry(3, 1000) { ex -> ex is ConnectException }
            .tryAwait()
        val rt = res?.token
        // A missing or empty token returns null and leaves any earlier cachedToken in place.
        return if (rt == null || rt.isEmpty()) {
            null
        } else {
            cachedToken = res
            LogUtil.debug(res?.expireTime.toString(), "TOKEN_GET_EXT")
            rt
        }
    }

    suspend fun getHeaders(context: Context): HashMap<String, String>? {
        // Returns no headers without a token; a NameNotFoundException from the version lookups
        // still returns the map with only the entries set before it.
        val token = getToken(context) ?: return null
        val map = HashMap<String, String>()
        try {
            map["Authorization"] = token
            map["PackageName"] = context.packageName
            map["versionName"] = CoroutineDispatchers.getVersionName(context)
            map["versionCode"] = CoroutineDispatchers.getVersionCode(context).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return map
    }

    fun getDsInfoJson(context: Context): String {
        var json: String
        try {
            // Any exception from building or serializing the map, including NameNotFoundException,
            // is caught here, so json ends up empty.
            json = JsonSerializer().toJson(getDsInfo(context))
        } catch (e: Exception) {
            e.printStackTrace()
            json = ""
        }
        json += ""
        return json
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getDsInfo(context: Context): HashMap<String, String> {
        // Device time moved into server time by the stored offset.
        val t = (Calendar.getInstance().timeInMillis + getTimeDifference()).toString()
        val map = HashMap<String, String>()
        map["appId"] = AppAPI.appId
        map["packageName"] = context.packageName
        map["deviceId"] = CoroutineDispatchers.equipId(context)
        map["moduleNum"] = CoroutineDispatchers.getVersionName(context)
        map["timeStamp"] = t
        map["upgradeNames"] = CoroutineDispatchers.getVersionCode(context).toString()
        return map
    }

    fun updateTimeDifference(dateStr: String) {
        // Expects an HTTP-style date with English day and month names; Locale.US keeps parsing
        // independent of the device locale.
        val format = SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US)
        val now = Calendar.getInstance().timeInMillis
        var date: Date? = null
        try {
            date = format.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (date != null) {
            // Example: a server time of 10:05:00 against a device time of 10:00:00 gives +300,000
            // ms, which is stored; a positive value means the device clock is behind.
            val timeDifference = date.time - now
            // Only store the server clock offset when it exceeds one minute
            if (abs(timeDifference) > 60 * 1000) {
                SpUtils.get().putLong("key_difference_time", timeDifference)
            } else if (getTimeDifference() != 0L) {
                // Drift of a minute or less means the device clock has been corrected: the earlier
                // stored offset is cleared, and nothing is written when none is stored.
                SpUtils.get().putLong("key_difference_time", 0)
            }
            LogUtil.debug(timeDifference.toString(), "TOKEN_DATE_DIFF")
        }
        // When parsing fails, date stays null and only this log line runs.
        LogUtil.debug(date.toString(), "TOKEN_DATE_PARSE")
    }

    fun getTimeDifference(): Long = SpUtils.get().decodeLong("key_difference_time")
}
