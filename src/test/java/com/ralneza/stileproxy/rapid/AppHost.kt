/*
 * Test host helpers: a single backend per process, a wait that moves real time and the main looper
 * forward together, and readers of the visible screen by view id. waitFor also answers the system
 * VPN consent request on the given activity, so that flows which ask for it can go on. Views are
 * found by resource entry name and ordered by their vertical position on screen, which the index
 * in find and the order of screen use.
 */
package com.ralneza.stileproxy.rapid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/**
 * The host's part under Robolectric: the backend stand-in, real time for the main looper, and reading/driving the screen.
 */
object AppHost {
    private var backend: Backend? = null

    /**
     * Started once per process; the port comes from the backend.port system property and defaults
     * to 8765.
     */
    fun startBackend(): Backend = backend ?: Backend.start(Integer.getInteger("backend.port", 8765)).also { backend = it }

    /** Lets real time and the main looper run [seconds] together; the user accepts the system VPN consent. */
    fun waitFor(seconds: Double, activity: Activity? = null) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            // Sleeps 20 ms and then advances the looper 20 ms, so that network threads and
            // main-thread timers progress together.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Checked at each step, because the consent may be requested at any time during the
            // wait.
            if (activity != null) acceptVpnConsent(activity)
        }
    }

    /** The system's VPN consent dialog (VpnService.prepare's intent) answered with OK, as a user would. */
    fun acceptVpnConsent(activity: Activity) {
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return
        // Only an intent with neither a component nor an action counts as the consent request; any
        // other is left in place.
        if (started.intent.component != null || started.intent.action != null) return
        // Removes the consent request so that it is answered only once.
        shadowOf(activity).nextStartedActivityForResult
        // After this, VpnService.prepare reports that consent is already given.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
    }

    /**
     * Null for views without an id or whose id has no resource name.
     */
    fun idName(view: View): String? =
        if (view.id <= 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Visible views with an id, top to bottom. */
    fun visibleViews(activity: Activity): List<View> {
        val out = ArrayList<Pair<Int, View>>()
        fun walk(v: View) {
            // An invisible view hides its whole subtree.
            if (v.visibility != View.VISIBLE) return
            val loc = IntArray(2).also { v.getLocationOnScreen(it) }
            // Only views with a resource name are collected, but the walk still goes through the
            // children of those without one.
            if (idName(v) != null) out += loc[1] to v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // sortedBy keeps tree order for views at the same height.
        return out.sortedBy { it.first }.map { it.second }
    }

    /**
     * The index is 1-based, so 2 means the second match from the top.
     */
    fun find(activity: Activity, name: String, index: Int = 1): View? =
        visibleViews(activity).filter { idName(it) == name }.getOrNull(index - 1)

    fun screen(activity: Activity): String = buildString {
        for (v in visibleViews(activity)) {
            // Text views show their text on one line; other views show their class name.
            val text = (v as? TextView)?.text?.toString()?.replace("\n", " ")
            append(idName(v)).append(if (text != null) ": $text" else " (${v.javaClass.simpleName})").append('\n')
        }
        // The latest toast, if there is one, is added at the end.
        ShadowToast.getTextOfLatestToast()?.let { append("toast: ").append(it).append('\n') }
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // At least 1 pixel in each dimension, since a bitmap cannot be created with a zero width
        // or height before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
