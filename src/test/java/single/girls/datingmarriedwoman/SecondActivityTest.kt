/*
 * Exercises SecondActivity's pager of three image pages and a web page. Reaching the last page
 * locks swiping until the answer from /url_script_web.json arrives. An enabled answer then loads
 * the url and a banner on that page, and a disabled one unlocks swiping and returns to page 0.
 * Fields are rebuilt for each test, with the server created before the activity.
 */
package single.girls.datingmarriedwoman

import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SecondActivityTest {

    private val server = ConfigServer("""{"enabled": true, "url": "https://web.test/"}""")
    private val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
    private val pager = activity.viewPager

    @After
    fun stop() = server.stop()

    /** Swipes page by page to the last one, where swiping is locked before the answer comes. */
    private fun swipeToLastPage() {
        for (page in 1..3) {
            pager.currentItem = page
            // Swiping is expected to stay on for pages 1 and 2 and to be off already at page 3,
            // before the main looper is idled.
            assertEquals(page < 3, pager.enableSwipe)
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitKnockKnock()
        assertEquals(listOf("/url_script_web.json"), server.paths)
    }

    @Test
    fun showsThreeImagesThenWebPage() {
        // Four pages: three images, then the web page at index 3.
        assertEquals(4, pager.adapter.count)
        val image = activity.adapter.getItem(0).view as ImageView
        assertEquals(R.drawable.img1, shadowOf(image.drawable).createdFromResId)
        assertEquals(R.layout.fragment_web, activity.adapter.getItem(3).layout)
        // The ads stub logs "MobileAds initialized with" followed by the id, so the first line
        // must end with the app id.
        assertTrue(ShadowLog.getLogsForTag("Ads stand-in")[0].msg.endsWith(activity.getString(R.string.admob_app_id)))
    }

    @Test
    fun pagesComeBackAfterRecreate() {
        // Passes only if recreating throws nothing. No page state is checked.
        Robolectric.buildActivity(SecondActivity::class.java).setup().recreate()
    }

    @Test
    fun lastPageEnabledLoadsUrlAndBanner() {
        swipeToLastPage()
        val web = activity.adapter.getItem(3).web!!
        assertEquals("https://web.test/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.webViewClient is WebClient && web.settings.javaScriptEnabled)
        assertTrue(ShadowLog.getLogsForTag("Ads stand-in").any { it.msg == "banner ad requested" })
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun lastPageNotEnabledUnlocksAndGoesBackToFirst() {
        server.body = """{"enabled": false, "url": ""}"""
        swipeToLastPage()
        assertTrue(pager.enableSwipe)
        // A disabled answer sends the pager back to index 0.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun touchIsTakenOnlyWhileSwipeIsEnabled() {
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertTrue(pager.onTouchEvent(down))
        pager.enableSwipe = false
        assertFalse(pager.onTouchEvent(down) || pager.onInterceptTouchEvent(down))
    }
}
