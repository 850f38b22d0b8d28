/*
 * Walks the app from its launcher intent through each activity it starts. Each next activity is
 * built from the started intent, and the test prints what it shows: the config URL asked, the
 * popup's HTML, or the pager position. The loop ends when an activity starts nothing.
 */
package single.girls.datingmarriedwoman

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start (see README): runs the app as a phone would and prints each screen. `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // Sends Log output, including the ads stub's lines, to the console.
        ShadowLog.stream = System.out
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = Robolectric.buildActivity(FirstActivity::class.java, launcher).setup().get()
        awaitKnockKnock()
        println("FirstActivity: asked ${activity.getString(R.string.url_script)}")
        var next = shadowOf(activity).nextStartedActivity
        while (next != null) {
            // The started intent is passed on, so extras such as image and url reach the new
            // activity.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            if (activity is PopupActivity) {
                println("PopupActivity: ${shadowOf(activity.findViewById<WebView>(R.id.web)).lastLoadDataWithBaseURL.data}")
                // Closing starts SecondActivity, which the next turn of the loop builds.
                activity.findViewById<Button>(R.id.close).performClick()
            } else if (activity is SecondActivity) {
                println("SecondActivity: page ${activity.viewPager.currentItem + 1} of ${activity.adapter.count}")
            }
            next = shadowOf(activity).nextStartedActivity
        }
    }
}
