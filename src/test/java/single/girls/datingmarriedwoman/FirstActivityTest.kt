/*
 * Checks how FirstActivity reacts to the config answer. An enabled answer with a url opens
 * PopupActivity with image and url extras, a disabled one opens SecondActivity, and a 404 or a
 * missing url starts nothing. JUnit builds a new instance per test, so each test gets a fresh
 * server, which is stopped afterwards.
 */
package single.girls.datingmarriedwoman

import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {

    /**
     * The default answer is enabled with url and image. Tests overwrite body or status before
     * launching.
     */
    private val server = ConfigServer("""{"enabled": true, "url": "https://promo.test/", "image": "https://promo.test/a.png"}""")

    @After
    fun stop() = server.stop()

    private fun launch(): FirstActivity {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        // Without this the request and its answer are not yet handled, so nothing would have been
        // started.
        awaitKnockKnock()
        return activity
    }

    @Test
    fun enabledOpensPopupWithImageAndUrl() {
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PopupActivity::class.java.name, next.component?.className)
        assertEquals("https://promo.test/a.png", next.getStringExtra("image"))
        assertEquals("https://promo.test/", next.getStringExtra("url"))
        assertTrue(activity.isFinishing)
        // Exactly one request was made, to this path.
        assertEquals(listOf("/url_script.json"), server.paths)
    }

    @Test
    fun notEnabledOpensSecondActivity() {
        server.body = """{"enabled": false, "url": ""}"""
        val activity = launch()
        assertEquals(SecondActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notFoundOrNoUrlStartsNothing() {
        server.status = 404
        val notFound = launch()
        assertNull(shadowOf(notFound).nextStartedActivity)
        assertFalse(notFound.isFinishing)

        // The status must be reset, because the same server answers the second launch.
        server.status = 200
        server.body = """{"enabled": true}"""
        val noUrl = launch()
        assertNull(shadowOf(noUrl).nextStartedActivity)
        assertFalse(noUrl.isFinishing)
    }
}
