package com.ralneza.stileproxy.rapid

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import backend.Backend
import com.ralneza.stileproxy.rapid.ui.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import unnamed.ServiceState
import unnamed.SpUtils

/**
 * Base of the app's tests: the backend stand-in up, the app started by Robolectric, helpers to
 * launch MainActivity and drive it as a user would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    private var mark = 0

    @Before
    fun markBackend() {
        backend = AppHost.startBackend()
        mark = backend.received().size
    }

    companion object {
        /** Up before Robolectric creates the application, whose start-up already calls the backend. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppHost.startBackend()
        }
    }

    /** The backend's requests on [path] since this test began. */
    fun requests(path: String): List<Backend.Received> = backend.received().drop(mark).filter { it.path == path }

    /** Launches MainActivity as a returning user (policy already agreed) and waits for home. */
    fun launchHome(): MainActivity {
        SpUtils.get().encode("key_new_user", false)
        val activity = launch()
        waitUntil(activity, 10.0) { AppHost.find(activity, "lavConnect") != null }
        return activity
    }

    private val launched = ArrayList<ActivityController<MainActivity>>()

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()

    /** Ends what a test leaves running (its activities, their listeners and receivers, the VPN connection) and the process-wide state. */
    @After
    fun closeApp() {
        launched.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        val intent = Intent(RuntimeEnvironment.getApplication(), OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        IOpenVPNServiceInternal.Stub.asInterface(Robolectric.buildService(OpenVPNService::class.java, intent).create().get().onBind(intent))?.stopVPN(false)
        ProxyConfig.connectStatus = ProxyConfig.ConnectStatus.DISCONNECTED
        ServiceState.pinnedServices = ArrayList()
        // sticky events live as long as the process; each test starts as a new process would
        val bus = LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
        (bus.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
    }

    /** Lets real time and the main looper run until [done] holds, at most [seconds]. */
    fun waitUntil(activity: MainActivity, seconds: Double, done: () -> Boolean) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (!done() && System.nanoTime() < end) AppHost.waitFor(0.1, activity)
    }

    fun view(activity: MainActivity, name: String, index: Int = 1): View =
        AppHost.find(activity, name, index).also { assertNotNull("no visible $name", it) }!!

    fun tap(activity: MainActivity, name: String, index: Int = 1) {
        view(activity, name, index).performClick()
    }

    fun text(activity: MainActivity, name: String): String =
        (view(activity, name) as android.widget.TextView).text.toString()
}
