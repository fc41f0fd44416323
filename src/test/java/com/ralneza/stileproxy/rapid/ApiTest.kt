/*
 * Robolectric tests of the network side that runs while the app starts: token, clock offset, app
 * config, install log, node config, geo lookup and event logging. Each test first waits for the
 * application's own start-up, which ends once the install-log flag is stored, so that its requests
 * do not mix with the test's. Results are checked in MMKV stores, through callbacks and in the
 * requests the backend received. Unlike in AdsTest, the polling helper here fails the test on
 * timeout.
 */
package com.ralneza.stileproxy.rapid

import backend.Backend
import com.ralneza.common.api.ApiService
import com.ralneza.common.api.response.LocalStileGeo
import com.ralneza.common.api.response.SToken
import com.ralneza.common.api.util.TokenUtil
import com.ralneza.stileproxy.rapid.rsp.AppRepository
import com.ralneza.stileproxy.rapid.rsp.i.ConnectDecodeFileCallback
import com.ralneza.stileproxy.rapid.rsp.i.ConnectDecodeFileCallback.STATUS
import com.tencent.mmkv.MMKV
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import rxhttp.toClass
import unnamed.CoroutineDispatchers
import unnamed.DeviceInfo
import unnamed.LocalInfoCallback
import unnamed.RxHttp
import unnamed.SpUtils

/** Start-up config (token, clock offset, app config, install log), the node config and geo requests, and event logging. */
class ApiTest : AppTest() {
    /**
     * The Robolectric application passed as the context to each call under test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets real time run until [done] holds (at most [seconds]), then asserts it. */
    private fun until(seconds: Double = 15.0, done: () -> Boolean) {
        // Deadline on the monotonic clock, 15 s by default.
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (!done() && System.nanoTime() < end) AppHost.waitFor(0.1)
        // Checked once more after the loop, so a timeout fails with the message "timed out".
        assertTrue("timed out", done())
    }

    /** The application's own start-up (StileApp.initProxy: client, token, app config, install log) has finished. */
    private fun startUpDone() = until { SpUtils.get().decodeBool("key_upLoad_install_log", false) }

    /**
     * Filters by this device's equipId, so that only this app's install logs are counted.
     */
    private fun ownInstallLogs() =
        backend.received(Backend.INSTALL_LOG).filter { it.json["equipId"].asString == CoroutineDispatchers.equipId(app) }

    @Test
    fun startUpStoresAppConfigAndSendsInstallLogOnce() {
        startUpDone()
        val settings = MMKV.mmkvWithID("vpn_settings")
        // Values from the backend's app config, stored in the vpn_settings MMKV store.
        assertEquals("cn,ir,kp", settings.decodeString("block_country"))
        assertEquals(60, settings.decodeInt("auto_disconnect_time", -1))
        assertEquals(10, settings.decodeInt("ad_click_limit", -1))
        assertEquals(50, settings.decodeInt("ad_impress_limit", -1))
        assertEquals(1, ownInstallLogs().size)
        // A second explicit install log call must not add another log.
        runBlocking { ApiService.installLog(app) }
        assertEquals(1, ownInstallLogs().size)
    }

    @Test
    fun tokenIsReusedUntilItExpires() = runBlocking<Unit> {
        startUpDone()
        // Without a cached token, the next getToken has to request one.
        TokenUtil.cachedToken = null
        // Token requests so far; the counts below are relative to it.
        val before = requests(Backend.TOKEN).size
        val token = TokenUtil.getToken(app)
        // The second call returns the same token without a new request.
        assertEquals(token, TokenUtil.getToken(app))
        // Requests sent since the baseline: exactly one.
        val sent = requests(Backend.TOKEN).drop(before)
        assertEquals(1, sent.size)
        // the server decrypted the device info
        assertEquals(CoroutineDispatchers.equipId(app), sent[0].json["deviceId"].asString)
        // within two minutes of its expiry the token is asked for again
        TokenUtil.cachedToken = SToken(System.currentTimeMillis() + 60_000, token)
        assertNotNull(TokenUtil.getToken(app))
        // The token expiring in 60 s led to one more request, two in all since the baseline.
        assertEquals(2, requests(Backend.TOKEN).size - before)
    }

    @Test
    fun clockOffsetIsStoredOnlyPastOneMinute() {
        startUpDone()
        // HTTP date format in UTC with English day and month names, as in a Date header.
        val format = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC)
        fun serverDate(aheadMs: Long) = format.format(Instant.now().plusMillis(aheadMs))
        TokenUtil.updateTimeDifference(serverDate(300_000))
        // Five minutes ahead is stored as about 300000 ms; 3 s of slack covers the time between
        // formatting and checking.
        assertEquals(300_000.0, TokenUtil.getTimeDifference().toDouble(), 3_000.0)
        // a drift of a minute or less means the device clock was set right: the offset is cleared
        TokenUtil.updateTimeDifference(serverDate(30_000))
        assertEquals(0L, TokenUtil.getTimeDifference())
        // an answer's Date header reaches it through the client ApiService.initialize built
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread {
            // Accepts one connection, reads the request and answers with an empty 200 whose Date
            // is ten minutes behind.
            server.accept().use {
                it.getInputStream().read(ByteArray(4096))
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nDate: ${serverDate(-600_000)}\r\nContent-Length: 0\r\n\r\n".toByteArray())
            }
        }
        // Closing the server after the call frees the port; await waits for the whole answer.
        server.use { runBlocking { RxHttp.get("http://127.0.0.1:${it.localPort}/").toClass<String>().await() } }
        // The offset becomes about minus ten minutes.
        assertEquals(-600_000.0, TokenUtil.getTimeDifference().toDouble(), 3_000.0)
    }

    @Test
    fun nodeConfigOutcomes() {
        startUpDone()
        val kv = MMKV.mmkvWithID("connection_data")
        // Sets or removes key_node_id, then connects; result!! throws if the callback has not run
        // when connectNode returns.
        fun connect(node: Long?): Pair<STATUS, String?> = runBlocking {
            if (node == null) kv.remove("key_node_id") else kv.encode("key_node_id", node)
            var result: Pair<STATUS, String?>? = null
            AppRepository.getInstance().connectNode(app, object : ConnectDecodeFileCallback {
                override fun onDecodeResult(proxyType: Int?, config: String?, status: STATUS) {
                    result = status to config
                }
            })
            result!!
        }
        // With no node id stored, the outcome is NODEERROR.
        assertEquals(STATUS.NODEERROR, connect(null).first)
        // a failure with nothing cached yet
        assertEquals(STATUS.FILENULLERROR, connect(999).first)
        val ok = connect(101)
        assertEquals(STATUS.SUCCESS, ok.first)
        // The config is text with a remote line that points at 127.0.0.1.
        assertTrue(ok.second!!, ok.second!!.contains("\nremote 127.0.0.1 "))
        assertEquals(STATUS.BUSYERROR, connect(103).first)
        // Node 104 gives FILENULLERROR even though a config is now cached, unlike 999 below.
        assertEquals(STATUS.FILENULLERROR, connect(104).first)
        // a failure other than busy falls back to the last config
        assertEquals(STATUS.SUCCESS to ok.second, connect(999))
        // the busy outcome is reported with the server's message
        until { requests(Backend.EVENT_LOG).any { it.json["failureCause"]?.asString == "SERVER_BUSY : server busy" } }
    }

    @Test
    fun geoLookupFallsBackToBackend() = runBlocking<Unit> {
        startUpDone()
        var geo: LocalStileGeo? = null
        // The callback's value is compared with the backend's answer for 127.0.0.3.
        AppRepository.getInstance().getLocalInfo(app, "127.0.0.3", object : LocalInfoCallback {
            override fun onSuccess(g: LocalStileGeo?) {
                geo = g
            }
        })
        assertEquals(LocalStileGeo("127.0.0.3", "Frankfurt am Main", "Hesse", "Germany", "50.1109", "8.6821", "DE"), geo)
    }

    @Test
    fun eventLogCarriesCommonFields() {
        startUpDone()
        ApiService.eventLogAdShow(app, "unit-show", "4")
        // Logging is asynchronous, so the test waits until the event reaches the backend.
        until { requests(Backend.EVENT_LOG).any { it.json["adsId"]?.asString == "unit-show" } }
        val e = requests(Backend.EVENT_LOG).first { it.json["adsId"]?.asString == "unit-show" }.json
        assertEquals("ads_show", e["eventName"].asString)
        assertEquals("4", e["adsSeat"].asString)
        // Common fields must match this device's own id, region and install time.
        assertEquals(CoroutineDispatchers.equipId(app), e["equipId"].asString)
        assertEquals(DeviceInfo.region(app), e["region"].asString)
        assertEquals(CoroutineDispatchers.installTime(app).toString(), e["erectDate"].asString)
        // These fields only have to be present; their values are not checked.
        for (f in listOf("mobilephoneNum", "originateDate", "renderType", "revisionCall", "chanVersion")) assertTrue(f, e.has(f))
    }
}
