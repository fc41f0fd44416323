/*
 * Tests the node list through the UI and, in the last two tests, MainVm and LocalListAdapter built
 * directly without an activity. column reads visible TextViews by id name in screen order, so row
 * order and texts compare directly with backendOrder. Before each test the speed-test lists in
 * ServiceState are emptied, while AppTest.closeApp empties pinnedServices afterwards. Selecting a
 * node writes to connection_data when disconnected and to connection_data_cache when connected.
 */
package com.ralneza.stileproxy.rapid

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.ui.MainActivity
import com.ralneza.stileproxy.rapid.ui.adapter.LocalListAdapter
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.ServiceState

/** The node list (LocalListFragment, LocalListAdapter, MainVm's list and ping parts). */
class NodeListTest : AppTest() {
    private val backendOrder = listOf("United States", "Germany", "Japan", "United Kingdom", "Singapore")

    /** The lists of the last speed test are process-wide: each test starts without them. */
    @Before
    fun noSpeedTestYet() {
        ServiceState.activeServices = ArrayList()
        ServiceState.stoppedServices = ArrayList()
    }

    /**
     * connection_data by default; connection_data_cache holds a choice made while connected.
     */
    private fun connectionData(store: String = "connection_data") = MMKV.mmkvWithID(store)

    /**
     * Only rows on screen count; a view with the id that is not a TextView would make the cast
     * throw.
     */
    private fun column(activity: MainActivity, id: String) =
        AppHost.visibleViews(activity).filter { AppHost.idName(it) == id }.map { (it as TextView).text.toString() }

    /**
     * Waits until all five names are visible, i.e. the list is loaded and laid out.
     */
    private fun openList(activity: MainActivity) {
        tap(activity, "ivNodeList")
        waitUntil(activity, 10.0) { column(activity, "tvNodeName").size == backendOrder.size }
    }

    @Test
    fun listLoadsFromTheBackendWithNamesDelaysAndTheSavedNodeHighlighted() {
        val activity = launchHome()
        // the splash's load made the first node the default
        waitUntil(activity, 10.0) { connectionData().decodeLong("key_node_id", -1L) != -1L }
        assertEquals(101L, connectionData().decodeLong("key_node_id", -1L))
        // Emptying it makes the list screen fetch the list itself, so 426 expects exactly one more
        // NODE_LIST request.
        ServiceState.pinnedServices = ArrayList() // not loaded yet: the list screen loads it itself
        val loads = requests(Backend.NODE_LIST).size
        openList(activity)
        waitUntil(activity, 10.0) { requests(Backend.NODE_LIST).size > loads && ServiceState.pinnedServices.isNotEmpty() }
        assertEquals(loads + 1, requests(Backend.NODE_LIST).size)
        assertEquals(backendOrder, column(activity, "tvNodeName"))
        // Before any speed test each row shows 500, the largest value a row shows (see the last
        // test).
        assertEquals(List(5) { "500" }, column(activity, "tvDelay"))
        assertNull(AppHost.find(activity, "flLoading"))
        val colours = AppHost.visibleViews(activity).filter { AppHost.idName(it) == "tvNodeName" }.map { (it as TextView).currentTextColor }
        // The saved node 101, first row, gets R.color.a1d; the other four get R.color.a15.
        assertEquals(activity.getColor(R.color.a1d), colours[0])
        assertEquals(List(4) { activity.getColor(R.color.a15) }, colours.drop(1))
    }

    @Test
    fun speedTestSortsByDelayAndSortButtonTogglesBackToPingedOrder() {
        val activity = launchHome()
        waitUntil(activity, 10.0) { ServiceState.pinnedServices.size == backendOrder.size }
        // a node that does not answer ping (reserved address)
        ServiceState.pinnedServices[0].nodeIp = "240.0.0.1"
        // The unanswering first node moves to the end after a speed test, the others keeping their
        // order.
        val sorted = backendOrder.drop(1) + backendOrder[0]
        openList(activity)
        // the list was already loaded, so opening it tests the speed while disconnected
        waitUntil(activity, 20.0) { column(activity, "tvNodeName") == sorted }
        assertEquals(sorted, column(activity, "tvNodeName"))
        // ivSort restores the pinged order; the failed node's 50000 still shows as the capped 500.
        tap(activity, "ivSort")
        waitUntil(activity, 5.0) { column(activity, "tvNodeName") == backendOrder }
        assertEquals(backendOrder, column(activity, "tvNodeName"))
        assertEquals("500", column(activity, "tvDelay")[0])
        tap(activity, "ivSpeed")
        waitUntil(activity, 20.0) { column(activity, "tvNodeName") == sorted && AppHost.find(activity, "flLoading") == null }
        assertEquals(sorted, column(activity, "tvNodeName"))
        // 50000 is the delay recorded for a ping that failed.
        assertEquals(50000, ServiceState.pinnedServices[0].delay)
        val delays = column(activity, "tvDelay").map { it.toInt() }
        // Answering nodes come in under 100 ms; the failed one, last, shows 500.
        assertTrue("$delays", delays.dropLast(1).all { it < 100 } && delays.last() == 500)
    }

    @Test
    fun tappingANodeSavesItGoesHomeAndConnectsToIt() {
        val activity = launchHome()
        waitUntil(activity, 10.0) { ServiceState.pinnedServices.size == backendOrder.size }
        // while connected: the speed test is not offered and the choice goes to the cache store
        ProxyConfig.connectStatus = ProxyConfig.ConnectStatus.CONNECTED
        // The finally restores DISCONNECTED even if an assert fails, for the steps below and later
        // tests.
        try {
            openList(activity)
            assertNull(AppHost.find(activity, "ivSpeed"))
            // Third row, Japan (103): saved only to the cache store, while connection_data keeps
            // 101.
            tap(activity, "itemLayout", 3)
            assertEquals(103L, connectionData("connection_data_cache").decodeLong("key_node_id", -1L))
            assertEquals("Japan", connectionData("connection_data_cache").decodeString("key_node_name"))
            assertEquals(101L, connectionData().decodeLong("key_node_id", -1L))
            waitUntil(activity, 10.0) { AppHost.find(activity, "lavConnect") != null }
            view(activity, "lavConnect")
            AppHost.waitFor(1.0, activity) // home's buttons ignore a second tap within 500 ms
        } finally {
            ProxyConfig.connectStatus = ProxyConfig.ConnectStatus.DISCONNECTED
        }
        openList(activity)
        // Disconnected now, the second row (Germany, 102) writes its id, country code and address
        // straight to connection_data, and the app goes home and asks for node 102's config.
        tap(activity, "itemLayout", 2)
        assertEquals(102L, connectionData().decodeLong("key_node_id", -1L))
        assertEquals("DE", connectionData().decodeString("key_node_cty_iso"))
        assertEquals("127.0.0.3", connectionData().decodeString("key_node_ip"))
        waitUntil(activity, 15.0) { requests(Backend.NODE_CONFIG).any { it.json.get("hybridNum")?.asString == "102" } }
        view(activity, "lavConnect")
    }

    @Test
    fun pingNodeReadsTheAverageAndRefusesBlankOrOptionLikeAddresses() {
        // pingNode gives the average in ms: loopback answers under 50; blank, whitespace-only or
        // option-like text gets 50000, like a failed ping.
        val vm = MainVm()
        assertTrue(vm.pingNode("127.0.0.1") in 0 until 50)
        assertEquals(50000, vm.pingNode(""))
        assertEquals(50000, vm.pingNode("  "))
        assertEquals(50000, vm.pingNode("-f 127.0.0.1"))
    }

    @Test
    fun rowsCapTheDelayAt500AndColourItByBand() {
        val context = RuntimeEnvironment.getApplication()
        // Rows are bound by hand through createViewHolder and bindViewHolder on a bare
        // RecyclerView.
        val adapter = LocalListAdapter()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Pairs either side of each band edge: 0–200 low, 201–360 middle, 361 and up high; 812
        // shows as 500.
        val delays = listOf(0, 200, 201, 360, 361, 812)
        adapter.setList(delays.map { d -> SServiceInfo<SNames>().apply { delay = d } })
        val shown = delays.indices.map { i ->
            val holder: BaseViewHolder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.getView<TextView>(R.id.tvDelay)
        }
        assertEquals(listOf("0", "200", "201", "360", "361", "500"), shown.map { it.text.toString() })
        val (low, mid, high) = listOf(R.color.bs, R.color.bu, R.color.bt).map { context.getColor(it) }
        assertEquals(listOf(low, low, mid, mid, high, high), shown.map { it.currentTextColor })
    }
}
