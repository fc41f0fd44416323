package com.ralneza.stileproxy.rapid

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import backend.Backend
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.config.ProxyConfig.ConnectStatus
import com.ralneza.stileproxy.rapid.ui.MainActivity
import com.tencent.mmkv.MMKV
import de.blinkt.openvpn.core.ProfileManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.NotificationUtils
import unnamed.ServiceState
import unnamed.SpUtils

/** Connect, disconnect, failures, auto-connect, connection time and the report. */
class ConnectTest : AppTest() {
    /**
     * Getters, so each use calls mmkvWithID again instead of keeping one handle.
     */
    private val connectionData get() = MMKV.mmkvWithID("connection_data")
    private val vpnSettings get() = MMKV.mmkvWithID("vpn_settings")

    /**
     * Node-config requests whose JSON hybridNum equals [node], compared as text, so node 105 is
     * asked for as "105"; requests drops whatever came before this test's mark.
     */
    private fun nodeConfigRequests(node: String) = requests(Backend.NODE_CONFIG).filter { it.json.get("hybridNum").asString == node }

    /**
     * The report counts as shown when a view named tvServerIp is visible; a report follows both a
     * connect and a disconnect, so both steps wait on this.
     */
    private fun connectedReport(activity: MainActivity) = AppHost.find(activity, "tvServerIp") != null

    private fun connect(activity: MainActivity) {
        tap(activity, "lavConnect")
        // waitUntil returns quietly when its 15 seconds run out, so callers' own asserts catch a
        // connect that never reached the report.
        waitUntil(activity, 15.0) { connectedReport(activity) }
    }

    /**
     * The next lavConnect tap connects to the node saved here, which is what nodeConfigRequests
     * then finds.
     */
    private fun selectNode(id: Long) = connectionData.encode("key_node_id", id)

    @Test
    fun connectShowsReportAndTimeThenDisconnectStops() {
        val activity = launchHome()
        connect(activity)
        assertEquals(ConnectStatus.CONNECTED, ProxyConfig.connectStatus)
        assertEquals("127.0.0.1", text(activity, "tvServerIp"))
        assertEquals("127.0.0.1", connectionData.decodeString("key_server_ip"))
        assertEquals(connectionData.decodeString("key_node_name"), text(activity, "tvNodeName"))
        val notifications = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(notifications).allNotifications.isNotEmpty())
        // the connection time ticks into the report
        val firstTime = text(activity, "tvConnectTime")
        waitUntil(activity, 4.0) { text(activity, "tvConnectTime") != firstTime }
        assertNotEquals(firstTime, text(activity, "tvConnectTime"))
        // the tunnel's bytes reach the report's totals and, back home, the speed text
        waitUntil(activity, 4.0) { text(activity, "tvDownload") != "0" }
        assertNotEquals("0", text(activity, "tvDownload"))
        activity.onBackPressedDispatcher.onBackPressed()
        // Right after Back, home's tvDownloadSpeed may not exist yet; find then gives null, the
        // let yields null, which is not == true, so the wait goes on until the view exists and
        // shows a nonzero speed.
        waitUntil(activity, 5.0) { AppHost.find(activity, "tvDownloadSpeed")?.let { text(activity, "tvDownloadSpeed") != "0.0 kb/s" } == true }
        assertNotEquals("0.0 kb/s", text(activity, "tvDownloadSpeed"))

        tap(activity, "lavConnect")
        // Asserted straight after the tap, before the looper runs, so the tap itself sets
        // DISCONNECTING.
        assertEquals(ConnectStatus.DISCONNECTING, ProxyConfig.connectStatus)
        waitUntil(activity, 8.0) { connectedReport(activity) }
        assertEquals(ConnectStatus.DISCONNECTED, ProxyConfig.connectStatus)
        // Disconnecting removes the VPN profile named OPENVPN from ProfileManager.
        assertNull(ProfileManager.getInstance(activity).getProfileByName("OPENVPN"))
        assertEquals(4, reportType(activity))
        // An unchanged remainingTime across 1.5 seconds shows its countdown stopped with the
        // connection.
        val stopped = ServiceState.remainingTime
        AppHost.waitFor(1.5, activity)
        assertEquals(stopped, ServiceState.remainingTime)
    }

    /**
     * Two levels down: the activity's primary navigation fragment, then its child's primary one,
     * whose arguments carry the report type; any missing level gives null, which fails the
     * caller's assertEquals.
     */
    private fun reportType(activity: MainActivity): Int? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            ?.arguments?.getInt("key_extra_report_type")

    /**
     * Counting node 105's requests first lets the wait end once this tap's request is sent;
     * idleFor then moves the paused main looper 41 seconds ahead, firing delayed main-thread tasks
     * due by then, such as the connect timeout, without waiting in real time.
     */
    private fun timeOut(activity: MainActivity) {
        val before = nodeConfigRequests("105").size
        tap(activity, "lavConnect")
        waitUntil(activity, 5.0) { nodeConfigRequests("105").size > before }
        AppHost.waitFor(1.0, activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        waitUntil(activity, 5.0) { AppHost.find(activity, "btnRetry") != null }
    }

    @Test
    fun timeoutOpensErrorReportWithNextAndRetry() {
        val activity = launchHome()
        selectNode(105) // its remote does not answer
        timeOut(activity)
        assertEquals(3, reportType(activity))
        assertEquals(ConnectStatus.DISCONNECTED, ProxyConfig.connectStatus)
        // single() also asserts exactly one connection_status event was logged during this test.
        val status = requests(Backend.EVENT_LOG).map { it.json }.filter { it.get("eventName").asString == "connection_status" }
        assertEquals("CONNECT_TIME_OUT", status.single().get("failureCause").asString)
        // Next opens the node list
        tap(activity, "btnNext")
        // ivSpeed marks the node list screen here and in the failed-config test.
        waitUntil(activity, 5.0) { AppHost.find(activity, "ivSpeed") != null }
        view(activity, "ivSpeed")
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(activity, 5.0) { AppHost.find(activity, "lavConnect") != null }
        // Retry goes home and connects again
        timeOut(activity)
        // Node 101 is saved before Retry, and 198 shows Retry connects with the node saved now
        // rather than the one that timed out.
        selectNode(101)
        tap(activity, "btnRetry")
        waitUntil(activity, 15.0) { connectedReport(activity) }
        assertTrue(nodeConfigRequests("101").isNotEmpty())
        assertEquals(ConnectStatus.CONNECTED, ProxyConfig.connectStatus)
    }

    @Test
    fun failedConfigGoesToNodeListAndBlockedRegionOnlyToasts() {
        val activity = launchHome()
        // Each failing node lands on the node list with the toast and DISCONNECTED; Back returns
        // home before the next node is tried.
        for (node in listOf(103L, 104L, 999L)) { // busy, empty file, unknown node with no cached config
            selectNode(node)
            tap(activity, "lavConnect")
            waitUntil(activity, 8.0) { AppHost.find(activity, "ivSpeed") != null }
            assertTrue("node $node", AppHost.find(activity, "ivSpeed") != null)
            assertEquals("Connection failed, please try to select another one!", ShadowToast.getTextOfLatestToast())
            assertEquals(ConnectStatus.DISCONNECTED, ProxyConfig.connectStatus)
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil(activity, 5.0) { AppHost.find(activity, "lavConnect") != null }
        }
        selectNode(101)
        // With block_country set, the tap only toasts and no config is asked for node 101: the
        // connect stops before the backend is reached.
        vpnSettings.encode("block_country", "cn,us")
        tap(activity, "lavConnect")
        AppHost.waitFor(1.0, activity)
        assertEquals(activity.getString(R.string.sl), ShadowToast.getTextOfLatestToast())
        assertTrue(nodeConfigRequests("101").isEmpty())
        // a whitelisted device connects anyway
        vpnSettings.encode("block_white", unnamed.getWhiteListKey(activity))
        // The pause also outlasts home's 500 ms guard against a second tap.
        AppHost.waitFor(1.0, activity)
        tap(activity, "lavConnect")
        waitUntil(activity, 5.0) { nodeConfigRequests("101").isNotEmpty() }
        assertTrue(nodeConfigRequests("101").isNotEmpty())
    }

    @Test
    fun autoConnectThenSwitchNodeThenAutoDisconnect() {
        // Not a new user, so the splash skips the policy; with allow_auto_connect set, launch
        // connects with no tap within 20 seconds.
        SpUtils.get().encode("key_new_user", false)
        vpnSettings.encode("allow_auto_connect", true)
        val activity = launch()
        waitUntil(activity, 20.0) { connectedReport(activity) }
        assertEquals(ConnectStatus.CONNECTED, ProxyConfig.connectStatus)
        activity.onBackPressedDispatcher.onBackPressed()
        // a node picked while connected waits in the cache; the switch reconnects to it
        MMKV.mmkvWithID("connection_data_cache").apply {
            encode("key_node_id", 102L)
            encode("key_node_name", "Germany")
        }
        // Posting this event starts the switch; the wait needs both node 102's config request and
        // CONNECTED again, and 244 shows the cached id moved into connection_data.
        LiveEventBus.get<Boolean>("event_key_auto_connect").post(true)
        waitUntil(activity, 20.0) { nodeConfigRequests("102").isNotEmpty() && ProxyConfig.connectStatus == ConnectStatus.CONNECTED }
        assertEquals(102L, connectionData.decodeLong("key_node_id", -1L))
        assertEquals(ConnectStatus.CONNECTED, ProxyConfig.connectStatus)
        // the app config's auto_disconnect_time (minutes) ends the connection
        vpnSettings.encode("auto_disconnect_time", 1)
        // Moving startedAt back 61 000 ms makes the connection 61 seconds old, past the 1 minute
        // just set, so the app's check ends it within 5 seconds.
        ServiceState.startedAt -= 61_000
        waitUntil(activity, 5.0) { ProxyConfig.connectStatus == ConnectStatus.DISCONNECTED }
        assertEquals(ConnectStatus.DISCONNECTED, ProxyConfig.connectStatus)
    }

}
