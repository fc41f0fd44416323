/*
 * Robolectric tests that drive the app's ad code against the backend and check what it stores and
 * sends. Per-position limits and counters are read back as PositionCacheInfo JSON from an MMKV
 * store, and the backend's logged requests are filtered by event name, seat or ad key to see what
 * was reported. AdCache is process-wide, so it is emptied before and after every test, and several
 * tests first load the ad config because the reload checks and price lookups use the slot ad ids
 * it fills in. Waiting is done in real time through AppHost.waitFor, since the ad loads and
 * uploads finish asynchronously.
 */
package com.ralneza.stileproxy.rapid

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Observer
import backend.Backend
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.config.AdsConfig.AdCachePosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.admob.config.AdsRepository
import com.ralneza.stileproxy.admob.manager.AdShowCheck
import com.ralneza.stileproxy.admob.widget.TemplateView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdCache
import unnamed.AdRequestState
import unnamed.InterstitialAdManager
import unnamed.NativeAdManager
import unnamed.NativeAdState
import unnamed.PositionCacheInfo

/** Ads: ad config, daily limits, interstitial and native ads, their events and the price log. */
class AdsTest : AppTest() {
    /**
     * The Robolectric application, which the ad managers and the repository take as their context.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One JSON PositionCacheInfo per AdPosition name, holding that position's limits, counters, ad
     * id and cache time.
     */
    private val store get() = MMKV.mmkvWithID("key_position_cache_num")
    /**
     * One minute in milliseconds; the ages and expiry times below are built from it.
     */
    private val minute = 60_000L

    /** No ad of another test (loaded, in flight or made up here) is left in the process-wide cache. */
    @Before
    @After
    fun clearAdCache() = AdCachePosition.entries.forEach { AdCache.remove(it) }

    /**
     * Returns null when nothing is stored under the position's name, because Gson maps a null
     * string to null.
     */
    private fun info(position: AdPosition): PositionCacheInfo? =
        Gson().fromJson(store.decodeString(position.name), PositionCacheInfo::class.java)

    /**
     * The adsId of each logged event with this name and seat; the ?. skips events lacking either
     * field, but a match without adsId would throw.
     */
    private fun events(name: String, seat: String) = requests(Backend.EVENT_LOG)
        .filter { it.json["eventName"]?.asString == name && it.json["adsSeat"]?.asString == seat }
        .map { it.json["adsId"].asString }

    /**
     * Price logs whose adsKey equals the slot's current cachedAdId, so it has to be read after the
     * config has set that id.
     */
    private fun prices(slot: AdCachePosition) =
        requests(Backend.PRICE_LOG).map { it.json }.filter { it["adsKey"].asString == slot.cachedAdId }

    /** Lets the main looper and real time run until [done] holds, at most [seconds]. */
    private fun until(seconds: Double, done: () -> Boolean) {
        // Deadline on the monotonic clock; for example 5.0 seconds gives 5_000_000_000 ns.
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        // Polls in 0.1 s steps and returns quietly on timeout, so the caller's own asserts report
        // the failure.
        while (!done() && System.nanoTime() < end) AppHost.waitFor(0.1)
    }

    /** The backend got [count] load starts for [seat] (their events land within this test). */
    private fun fetched(seat: String, count: Int) {
        // Waits for at least count starts first; the extra half second then gives any surplus
        // start time to arrive, so the exact check can catch a fetch too many.
        until(5.0) { events("ads_load_start", seat).size >= count }
        AppHost.waitFor(0.5)
        assertEquals(count, events("ads_load_start", seat).size)
    }

    /**
     * Runs the suspending config refresh to completion on the test thread.
     */
    private fun loadConfig() = runBlocking { AdsRepository.getInstance().refreshAd(app) }

    @Test
    fun adConfigFillsSlotsAndCountersAndPostsSuccess() {
        // a fresh repository (its one-hour cache is process-wide) fetches from the backend
        AdsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // With every slot id cleared, the ids asserted below can only have come from the fresh
        // config.
        AdCachePosition.entries.forEach { it.cachedAdId = null }
        // An entry under NULL, a position the config does not list, so that its removal can be
        // checked.
        store.encode("NULL", "{}")
        // Old counters for a known position: showCount 3 must remain after the new limits are
        // written.
        store.encode(AdPosition.INNER_BACK.name, Gson().toJson(PositionCacheInfo("INNER_BACK", "old", 1, 1).apply { showCount = 3; cacheTime = 7 }))
        val posted = ArrayList<Boolean>()
        // Records every value posted on the config-success event; observeForever needs no
        // lifecycle owner, so it is removed by hand afterwards.
        val observer = Observer<Boolean> { posted += it }
        LiveEventBus.get("event_key_ad_config_success", Boolean::class.java).observeForever(observer)
        loadConfig()
        // Posts are delivered on the main looper, so it is drained before the observer is removed.
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get("event_key_ad_config_success", Boolean::class.java).removeObserver(observer)

        // Exactly one success value was posted, and it is true.
        assertEquals(listOf(true), posted)
        // A single config request proves the new repository fetched once.
        assertEquals(1, requests(Backend.AD_CONFIG).size)
        val unit = "ca-app-pub-3940256099942544/"
        // Each slot gets the unit prefix plus its own suffix; the two lists are compared in
        // matching order.
        assertEquals(listOf("1033173712", "8691691433", "2247696110", "1044960115").map { unit + it },
            listOf(AdCachePosition.INTERSTITIAL_DISCONNECT, AdCachePosition.INTERSTITIAL_CONNECT,
                AdCachePosition.NATIVE_DISCONNECT, AdCachePosition.NATIVE_CONNECT).map { it.cachedAdId })
        // Every real position gets show limit 30, click limit 5 and an ad id under the same
        // prefix.
        for (position in AdPosition.entries - AdPosition.NULL) {
            val info = info(position)!!
            assertEquals(position.name, 30, info.maxShowCount)
            assertEquals(5, info.maxClickCount)
            assertTrue(info.adId.startsWith(unit))
        }
        // the counters of a known position survive a new config; a position the config lacks is dropped
        assertEquals(3, info(AdPosition.INNER_BACK)!!.showCount)
        assertNull(store.decodeString("NULL"))
    }

    @Test
    fun splashShowsInterstitialCountedWithEvents() {
        // Set before launch so that the app starts as a cold start.
        AdsConfig.isColdStart = true
        val activity = launch()
        // The agreement button must be on screen before it can be tapped.
        waitUntil(activity, 8.0) { AppHost.find(activity, "tvAgree") != null }
        tap(activity, "tvAgree")
        // MainActivity asks for the next ad of a position once its ad was shown
        waitUntil(activity, 15.0) { events("ads_load_start", "0").isNotEmpty() }
        view(activity, "lavConnect")
        val id = AdCachePosition.INTERSTITIAL_DISCONNECT.cachedAdId
        // Exactly one show was logged for seat 0, and it carries the disconnected interstitial's
        // id.
        assertEquals(listOf(id), events("ads_show", "0"))
        // The show was counted against the splash position.
        assertEquals(1, info(AdPosition.INNER_HOME_SPLASH)!!.showCount)
        for (name in listOf("ads_load_start", "ads_load_success")) {
            // The load start and success for that id may be logged under seat -1 or seat 0, so
            // both seats are searched.
            assertTrue(name, (events(name, "-1") + events(name, "0")).contains(id))
        }
    }

    @Test
    fun nativeAdShowsInHomeTemplateWithShowAndClickCountedAndRefreshes() {
        val activity = launchHome()
        // Waits both for the seat 4 show event and for the template's body view to appear.
        waitUntil(activity, 15.0) { events("ads_show", "4").isNotEmpty() && AppHost.find(activity, "ad_body") != null }
        val id = AdCachePosition.NATIVE_DISCONNECT.cachedAdId
        // The body text names the ad unit, which ties the rendered ad to the NATIVE_DISCONNECT
        // slot.
        assertEquals("Ad unit $id", text(activity, "ad_body"))
        assertEquals(1, info(AdPosition.NATIVE_HOME)!!.showCount)
        // Two taps, yet exactly one click event and one counted click are expected below.
        tap(activity, "ad_call_to_action")
        tap(activity, "ad_call_to_action")
        waitUntil(activity, 5.0) { events("ads_click", "4").isNotEmpty() }
        // Extra time for any second click event to arrive before the exact count is checked.
        AppHost.waitFor(0.5, activity)
        assertEquals(listOf(id), events("ads_click", "4"))
        assertEquals(1, info(AdPosition.NATIVE_HOME)!!.clickCount)
        // home asks for a new native ad only once auto_refresh_ads_time (20 s here) has passed
        fun reopenHome() {
            tap(activity, "ivMore")
            AppHost.waitFor(1.0, activity)
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil(activity, 5.0) { AppHost.find(activity, "lavConnect") != null }
            AppHost.waitFor(2.0, activity)
        }
        // Within the refresh time, coming back to home adds no second show.
        reopenHome()
        assertEquals(1, events("ads_show", "4").size)
        // Advances the main looper's clock by 21 s, just past the 20 s refresh time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21))
        reopenHome()
        // This time the return to home shows a second native ad.
        waitUntil(activity, 5.0) { events("ads_show", "4").size == 2 }
        assertEquals(2, events("ads_show", "4").size)
    }

    @Test
    fun paidEventUploadsPriceLogAsTheCodeDecides() {
        loadConfig()
        // A bare activity on which the interstitial is shown.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connection = MMKV.mmkvWithID("connection_data")
        // The server ip that must come back in the price log's numer field.
        connection.encode("key_server_ip", "127.0.0.1")
        // interstitial: only an ad loaded while connected to a US node
        for (country in listOf("US", "de")) {
            connection.encode("key_node_cty_iso", country)
            // Show count before this round, so that the wait below sees the new show.
            val shows = events("ads_show", "1").size
            InterstitialAdManager.getInstance().loadAd(app, AdPosition.INNER_CONNECTED, true)
            // Shows only after the slot's request state reports loaded.
            until(5.0) { AdCache.get(AdCachePosition.INTERSTITIAL_CONNECT)?.source?.isLoaded == true }
            InterstitialAdManager.getInstance().showInterstitial(activity, AdPosition.INNER_CONNECTED, true)
            until(5.0) { events("ads_show", "1").size > shows }
            // Time for the paid event's price upload to reach the backend.
            AppHost.waitFor(1.2)
        }
        // Of the US and de rounds, exactly one price log exists for the slot.
        val price = prices(AdCachePosition.INTERSTITIAL_CONNECT).single()
        assertEquals("3", price["infomercial"].asString)
        assertEquals("127.0.0.1", price["numer"].asString)
        // native: every loaded ad, here one shown while not connected
        val template = TemplateView(activity)
        // showNativeAd returns false until an ad is ready, so it is retried until it shows one.
        until(5.0) { NativeAdManager.getInstance().showNativeAd(app, AdPosition.NATIVE_HOME, template, false) }
        until(5.0) { prices(AdCachePosition.NATIVE_DISCONNECT).isNotEmpty() }
        // Shown while not connected, the native price log carries an empty numer although a server
        // ip is stored.
        assertEquals("", prices(AdCachePosition.NATIVE_DISCONNECT).single()["numer"].asString)
    }

    @Test
    fun showCheckBlocksPastDailyLimitsAndResetsOnNewDay() {
        val now = System.currentTimeMillis()
        // Writes INNER_BACK with show limit 3, the given click limit, counters, cache time and ad
        // id, then asks whether an ad may show.
        fun allowed(show: Int, click: Int, maxClick: Int = 5, time: Long = now, adId: String = "id"): Boolean {
            store.encode("INNER_BACK", Gson().toJson(PositionCacheInfo("INNER_BACK", adId, 3, maxClick).apply { showCount = show; clickCount = click; cacheTime = time }))
            return AdShowCheck.canShowAd(AdPosition.INNER_BACK)
        }
        assertFalse(AdShowCheck.canShowAd(AdPosition.INNER_BACK)) // no config for the position
        // Two shows under 3 and four clicks under 5 are both below their limits.
        assertTrue(allowed(2, 4))
        // Three shows reach the show limit of 3.
        assertFalse(allowed(3, 0))
        // Five clicks reach the click limit of 5.
        assertFalse(allowed(0, 5))
        assertTrue(allowed(0, 1, maxClick = 1)) // a click limit under 2 counts as 2
        // Two clicks reach the raised click limit of 2.
        assertFalse(allowed(0, 2, maxClick = 1))
        assertFalse(allowed(0, 0, adId = "")) // no ad id while not connected
        // A cache time two days old allows showing even with both counters at their limits.
        assertTrue(allowed(3, 5, time = now - 2 * 24 * 60 * minute))
        // The reset is written back to the store: both counters are now 0.
        assertEquals(0, info(AdPosition.INNER_BACK)!!.showCount + info(AdPosition.INNER_BACK)!!.clickCount)
        // Three recorded shows bring the count to the limit of 3, which blocks the next ad.
        repeat(3) { AdShowCheck.recordAdEvent(AdPosition.INNER_BACK, AdShowCheck.SaveType.AD_SHOW) }
        assertFalse(AdShowCheck.canShowAd(AdPosition.INNER_BACK))
    }

    @Test
    fun adCacheEntriesExpireAfterThirtyMinutes() {
        val slot = AdCachePosition.NATIVE_CONNECT
        val state = NativeAdState()
        // An entry 29 minutes old is still returned.
        AdCache.put(slot, AdCache.createEntry(state, System.currentTimeMillis() - 29 * minute))
        assertSame(state, AdCache.get(slot)?.ad)
        // At 31 minutes the entry is still stored, but get returns null and removes it.
        AdCache.put(slot, AdCache.createEntry(state, System.currentTimeMillis() - 31 * minute))
        assertTrue(AdCache.contains(slot))
        assertNull(AdCache.get(slot))
        assertFalse(AdCache.contains(slot))
    }

    @Test
    fun interstitialReloadRules() {
        // The config supplies the slot ad ids that loadAd and the fetchAd call below use.
        loadConfig()
        val now = System.currentTimeMillis()
        // Puts a made-up request state into the slot, calls loadAd, and reports whether a
        // different source has replaced it.
        fun reloads(connected: Boolean, state: AdRequestState.() -> Unit): Boolean {
            val slot = if (connected) AdCachePosition.INTERSTITIAL_CONNECT else AdCachePosition.INTERSTITIAL_DISCONNECT
            val old = AdRequestState().apply { cachePosition = slot; state() }
            AdCache.put(slot, AdCache.createSourceEntry(old, now))
            InterstitialAdManager.getInstance().loadAd(app, AdPosition.INNER_BACK, connected)
            return AdCache.get(slot)?.source.let { it != null && it !== old }
        }
        assertFalse(reloads(true) { loading = true; requestTime = now }) // loading
        assertFalse(reloads(true) { isLoaded = true; requestTime = now - 3 * minute }) // ready, not shown
        assertTrue(reloads(true) { loading = true; requestTime = now - 3 * minute }) // loading for over 2 min
        // The disconnected slot, with a failure 31 s ago, is fetched again even though a request
        // started just now.
        assertTrue(reloads(false) { loading = true; requestTime = now; loadFailedTime = now - 31_000 }) // no fill 30 s ago
        assertTrue(reloads(true) { isShown = true })
        // the same ad id again within a second is not fetched
        val pending = AdCache.get(AdCachePosition.INTERSTITIAL_CONNECT)!!.source
        InterstitialAdManager.getInstance().fetchAd(app, AdCachePosition.INTERSTITIAL_CONNECT.cachedAdId!!,
            AdPosition.INNER_BACK, AdCachePosition.INTERSTITIAL_CONNECT, true)
        assertSame(pending, AdCache.get(AdCachePosition.INTERSTITIAL_CONNECT)!!.source)
        // The three reloads on the connected slot are the only fetches for seat 8; the repeated
        // fetchAd added none.
        fetched("8", 3)
    }

    @Test
    fun nativeReloadRules() {
        loadConfig()
        val now = System.currentTimeMillis()
        // Same check as the interstitial one, applied to the native slots and requestNativeAd.
        fun reloads(connected: Boolean, state: NativeAdState.() -> Unit): Boolean {
            val slot = if (connected) AdCachePosition.NATIVE_CONNECT else AdCachePosition.NATIVE_DISCONNECT
            val old = NativeAdState().apply { cachePosition = slot; state() }
            AdCache.put(slot, AdCache.createEntry(old, now))
            NativeAdManager.getInstance().requestNativeAd(app, AdPosition.NATIVE_CONNECTED_REPORT, connected)
            return AdCache.get(slot)?.ad.let { it != null && it !== old }
        }
        assertFalse(reloads(true) { loading = true; requestTime = now })
        assertFalse(reloads(true) { isLoaded = true; requestTime = now - 3 * minute })
        // A failure only 10 s ago while loading is not retried yet.
        assertFalse(reloads(true) { loading = true; requestTime = now; loadFailedTime = now - 10_000 })
        assertTrue(reloads(true) { loading = true; requestTime = now - 3 * minute })
        assertTrue(reloads(false) { loading = true; requestTime = now; loadFailedTime = now - 31_000 })
        assertTrue(reloads(true) { isShown = true })
        // Three reloads mean exactly three fetches for seat 5.
        fetched("5", 3)
    }
}
