/*
 * Starts PopupActivity with image and url extras. It expects the WebView to get HTML that shows
 * the image as a CSS url() linking to the url, with WebClient and JavaScript on. It then expects
 * the close button to open SecondActivity and finish.
 */
package single.girls.datingmarriedwoman

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupActivityTest {

    @Test
    fun showsImageLinkingToUrlAndClosesToSecondActivity() {
        val intent = Intent().putExtra("image", "https://promo.test/a.png").putExtra("url", "https://promo.test/")
        val activity = Robolectric.buildActivity(PopupActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.web)
        // Robolectric's shadow records the last loadDataWithBaseURL call rather than rendering it.
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("url('https://promo.test/a.png')") && html.contains("href=\"https://promo.test/\""))
        assertTrue(web.webViewClient is WebClient && web.settings.javaScriptEnabled)

        activity.findViewById<Button>(R.id.close).performClick()
        assertEquals(SecondActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
