package com.ralneza.stileproxy.rapid

import backend.Backend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.SpUtils

/** First launch (splash and policy) and the start-up requests. */
class LaunchTest : AppTest() {

    @Test
    fun firstLaunchShowsPolicyAndAgreeGoesHome() {
        val activity = launch()
        waitUntil(activity, 8.0) { AppHost.find(activity, "tvAgree") != null }
        assertNull(AppHost.find(activity, "lavConnect"))
        tap(activity, "tvAgree")
        waitUntil(activity, 10.0) { AppHost.find(activity, "lavConnect") != null }
        view(activity, "lavConnect")
        assertFalse(SpUtils.get().decodeBool("key_new_user", true))
        // start-up (begun with the application, before this test's mark): token, app config,
        // install log, ad config and node list reached the backend
        for (path in listOf(Backend.TOKEN, Backend.APP_CONFIG, Backend.INSTALL_LOG, Backend.AD_CONFIG, Backend.NODE_LIST)) {
            assertTrue(path, backend.received(path).isNotEmpty())
        }
    }

    @Test
    fun laterLaunchSkipsPolicy() {
        SpUtils.get().encode("key_new_user", false)
        val activity = launch()
        waitUntil(activity, 8.0) { AppHost.find(activity, "lavConnect") != null }
        view(activity, "lavConnect")
        assertNull(AppHost.find(activity, "tvAgree"))
    }
}
