/*
 * Covers screens besides connecting: policy Close, map, settings, feedback, More and About, web
 * pages and ReDialog. Screens are reached with open, which waits past the 500 ms click guard,
 * taps, and waits for a view that marks the new screen. answering swaps RxHttp's OkHttpClient for
 * one whose interceptor answers chosen requests locally, restoring the old client afterwards.
 * toastAfterTap resets ShadowToast first, so a same-text toast from earlier cannot end its wait.
 */
package com.ralneza.stileproxy.rapid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import backend.Backend
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.rapid.ui.MainActivity
import com.ralneza.stileproxy.rapid.ui.dialog.ReDialog
import com.tencent.mmkv.MMKV
import java.io.ByteArrayOutputStream
import java.util.Base64
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins

/** The policy's Close, map, settings, feedback, more, about, web and ReDialog. */
class ScreensTest : AppTest() {

    /**
     * 0.6 seconds outlasts the 500 ms guard; view() then fails the test if [shown] never appears.
     */
    private fun open(activity: MainActivity, name: String, shown: String) {
        AppHost.waitFor(0.6, activity) // past the click debounce
        tap(activity, name)
        waitUntil(activity, 5.0) { AppHost.find(activity, shown) != null }
        view(activity, shown)
    }

    /**
     * After reset the latest toast is null until a new one; 10 seconds leaves room for toasts that
     * follow a network answer.
     */
    private fun toastAfterTap(activity: MainActivity, name: String, expected: String) {
        ShadowToast.reset()
        AppHost.waitFor(0.6, activity)
        tap(activity, name)
        waitUntil(activity, 10.0) { ShadowToast.getTextOfLatestToast() == expected }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }

    /**
     * Robolectric's ShadowWebView records the last URL loaded; null when nothing was.
     */
    private fun webUrl(view: View): String? = shadowOf(view as WebView).lastLoadedUrl

    /** Runs [block] with each request to [host] (to any host when null) answered [code] with [body]. */
    private fun answering(host: String?, code: Int, body: String, block: () -> Unit) {
        // The current client is kept so the finally restores it even when [block] fails.
        val client = RxHttpPlugins.getOkHttpClient()
        // Requests to other hosts go through; matching ones never reach the network, getting a
        // response built here with [code], [body] and message "canned".
        RxHttpPlugins.init(client.newBuilder().addInterceptor { chain ->
            if (host != null && chain.request().url.host != host) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("canned")
                .body(body.toResponseBody()).build()
        }.build())
        try {
            block()
        } finally {
            RxHttpPlugins.init(client)
        }
    }

    @Test
    fun policyCloseExitsTheApp() {
        // the splash reacts to the sticky policy answer: start from "agreed", leave it so
        LiveEventBus.get<Boolean>("key_new_user").post(true)
        try {
            val activity = launch()
            waitUntil(activity, 8.0) { AppHost.find(activity, "ivClose") != null }
            tap(activity, "ivClose")
            // Close finishes the activity.
            waitUntil(activity, 5.0) { activity.isFinishing }
            assertTrue(activity.isFinishing)
        } finally {
            LiveEventBus.get<Boolean>("key_new_user").post(true)
        }
    }

    @Test
    fun mapShowsGeoInfoAndLoadsTheMap() {
        val activity = launchHome()
        open(activity, "ivMenu", "tvCountry")
        waitUntil(activity, 40.0) { text(activity, "tvLatitude").isNotEmpty() } // ip.sb fails first
        // ip.sb cannot be reached: the backend's geo path answered for this machine's address
        assertTrue(requests(Backend.GEO).isNotEmpty())
        assertEquals(listOf("127.0.0.1", "United States", "Ashburn", "39.0438", "-77.4874"),
            listOf("tvIp", "tvCountry", "tvCity", "tvLatitude", "tvLongitude").map { text(activity, it) })
        // The map's WebView is flWebContainer's first child; its URL holds the latitude and
        // longitude followed by '&'.
        val web = (view(activity, "flWebContainer") as ViewGroup).getChildAt(0)
        assertTrue(webUrl(web)!!.contains("center=39.0438,-77.4874&"))

        // ip.sb answering without a city: the country stands in for it
        answering("api.ip.sb", 200, """{"ip":"203.0.113.7","city":"","country":"Iceland","latitude":"64.1","longitude":"-21.9"}""") {
            // Leaving and reopening the map makes a new lookup, now answered by the canned body.
            open(activity, "ivBack", "ivMenu")
            open(activity, "ivMenu", "tvCountry")
            waitUntil(activity, 20.0) { text(activity, "tvIp") == "203.0.113.7" }
            // With an empty city, tvCity shows the country.
            assertEquals("Iceland", text(activity, "tvCity"))
        }
    }

    @Test
    fun settingsShowStoredSwitchesAndStoreChanges() {
        val activity = launchHome()
        open(activity, "ivMore", "tvItemFirst")
        open(activity, "tvItemFirst", "switchAllowLan")
        val names = listOf("switchAllowLan", "switchAllowPush", "switchAutoConnect", "switchAutoRetry")
        // The switches show vpn_settings as it stands when the test begins.
        assertEquals(listOf(false, false, true, false), names.map { (view(activity, it) as CompoundButton).isChecked })
        // Each tap writes to vpn_settings at once, so the store is read back with no wait; the
        // default true at 627 passes only if false was written.
        tap(activity, "switchAllowLan")
        tap(activity, "switchAutoConnect")
        val store = MMKV.mmkvWithID("vpn_settings")
        assertTrue(store.decodeBool("allow_lan", false))
        assertFalse(store.decodeBool("allow_auto_connect", true))
        // shown again from the store
        open(activity, "ivBack", "tvItemFirst")
        open(activity, "tvItemFirst", "switchAllowLan")
        assertEquals(listOf(true, false, false, false), names.map { (view(activity, it) as CompoundButton).isChecked })
    }

    @Test
    fun feedbackChecksFieldsAndSubmitsToTheBackend() {
        val activity = launchHome()
        open(activity, "ivMore", "tvItemSecond")
        open(activity, "tvItemSecond", "tvSubmit")
        val s = activity.resources
        // Submitting empty fields only toasts R.string.t2.
        toastAfterTap(activity, "tvSubmit", s.getString(R.string.t2))
        // the type menu opens, fills the type and closes
        open(activity, "etType", "tvType1")
        tap(activity, "tvType1")
        // Choosing a type closes the menu and fills etType with R.string.t5.
        assertNull(AppHost.find(activity, "tvType1"))
        assertEquals(s.getString(R.string.t5), text(activity, "etType"))
        (view(activity, "etContent") as EditText).setText("It drops after a minute")
        (view(activity, "etEmail") as EditText).setText("user@example")
        // This email is refused with R.string.t3, and 649 shows nothing reached the backend.
        toastAfterTap(activity, "tvSubmit", s.getString(R.string.t3))
        assertTrue(requests(Backend.FEEDBACK).isEmpty())

        // a picked image (the gallery's content uri) is sent encoded
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // The app's read of the picked uri through its ContentResolver returns these bytes.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        AppHost.waitFor(0.6, activity)
        tap(activity, "ivImage")
        // ivImage starts an ACTION_PICK for a result; receiveResult delivers the uri as a gallery
        // would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        (view(activity, "etEmail") as EditText).setText("user@example.com")
        // a failed submit hides the loading overlay and says so; the next tap sends again
        answering(null, 503, "") {
            toastAfterTap(activity, "tvSubmit", s.getString(R.string.feedback_failed))
            assertNull(AppHost.find(activity, "flLoading"))
        }
        toastAfterTap(activity, "tvSubmit", s.getString(R.string.t4))
        val sent = requests(Backend.FEEDBACK).single().json
        assertEquals(listOf(s.getString(R.string.t5), "It drops after a minute", "user@example.com",
            Base64.getEncoder().encodeToString(png)),
            listOf("topic", "substance", "email", "imageData").map { sent.get(it).asString })
    }

    @Test
    fun moreOpensAboutWithVersionAndPrivacyPagesLoadTheirUrl() {
        val activity = launchHome()
        open(activity, "ivMore", "tvItemThird")
        open(activity, "tvItemThird", "tvVersion")
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // The version name is shown with a "v" prefix.
        assertEquals("v$version", text(activity, "tvVersion"))
        open(activity, "tvPrivacyPolicy", "webView")
        // The About page's privacy link and, at 686, the More screen's load different URLs.
        assertEquals("https://app.vpn-service.example/PrivacyPolicy.html", webUrl(view(activity, "webView")))
        open(activity, "backIcon", "tvVersion")
        open(activity, "ivBack", "tvItemThird")
        open(activity, "tvPrivacyPolicy", "webView")
        assertEquals("https://app.vendor.example/PrivacyPolicy.html", webUrl(view(activity, "webView")))
    }

    @Test
    fun reDialogConfirmAndCancel() {
        // A plain Activity is enough to host ReDialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (autoDismiss in listOf(true, false)) {
            val calls = ArrayList<String>()
            val dialog = ReDialog(activity).setListeners({ calls += "confirm" }, { calls += "cancel" })
            // autoDismiss decides whether the confirm click at 698 also closes the dialog, as 699
            // checks via parent.
            dialog.popupInfo.autoDismiss = autoDismiss
            dialog.show()
            assertNotNull(dialog.parent)
            dialog.findViewById<View>(R.id.s3).performClick()
            assertEquals(autoDismiss, dialog.parent == null)
            // Shown again so cancel can be clicked in both cases; the listeners run in click order
            // and cancel closes the dialog either way.
            dialog.show()
            dialog.findViewById<View>(R.id.rz).performClick()
            assertEquals(listOf("confirm", "cancel"), calls)
            assertNull(dialog.parent)
        }
    }
}
