package com.ralneza.common.ext

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    fun debug(msg: String?, tag: String = TAG) {
        Log.d(tag, msg.toString())
    }

    fun info(msg: String?, tag: String = TAG) {
        Log.i(tag, msg.toString())
    }
}

fun debug(msg: String) = LogUtil.debug(msg)

// Named apart on the JVM from debug(msg), which has the same signature there.
@JvmName("debugThis")
fun String.debug() = LogUtil.debug(this)

fun logD(msg: String) = LogUtil.debug(msg)

fun logWithTag(msg: String, tag: String) = LogUtil.debug(msg, tag)
