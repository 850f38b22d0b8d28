/*
 * Checks WebClient. Followed links load in the same WebView and return true, touches on that
 * WebView show an interstitial on every fourth, and the back key goes back only when the WebView
 * can.
 */
package single.girls.datingmarriedwoman

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
class WebClientTest {

    private val web = WebView(RuntimeEnvironment.getApplication())
    private val client = WebClient()

    @Test
    fun followedLinkLoadsHereAndEveryFourthTapShowsInterstitial() {
        assertTrue(client.shouldOverrideUrlLoading(web, "https://link.test/"))
        assertEquals("https://link.test/", shadowOf(web).lastLoadedUrl)
        assertEquals(web.context.getString(R.string.admob_inter_unit_id), client.interstitial.adUnitId)

        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        web.dispatchTouchEvent(down)
        // In the ads stub, loadAd sets isLoaded at once.
        assertTrue(client.interstitial.isLoaded)
        // The next three touches count down 2, 1, 0 without showing the ad.
        for (left in 2 downTo 0) {
            web.dispatchTouchEvent(down)
            assertEquals(left, client.counter)
        }
        assertTrue(client.interstitial.isLoaded)
        // At counter 0 this touch shows the ad, which clears isLoaded in the stub, and the counter
        // restarts at 3.
        web.dispatchTouchEvent(down)
        assertFalse(client.interstitial.isLoaded)
        assertEquals(3, client.counter)
    }

    @Test
    fun backKeyGoesBackOnlyWhenItCan() {
        client.shouldOverrideUrlLoading(web, "https://link.test/")
        // WebView hands key events to its engine, so the key listener is called as View calls it
        val keys = getField<View.OnKeyListener>(getField(web, "mListenerInfo"), "mOnKeyListener")
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // There is no history yet, so the key is not consumed.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        shadowOf(web).setCanGoBack(true)
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        // Once the shadow reports history, the key is consumed and goBack is called once.
        assertEquals(1, shadowOf(web).goBackInvocations)
    }
}
