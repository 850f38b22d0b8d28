/*
 * A ViewPager whose paging can be switched off at run time: while enableSwipe is false, both touch
 * handlers return false, so no drag is consumed or intercepted by the pager.
 */
package single.girls.datingmarriedwoman

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var enableSwipe = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enableSwipe) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Returning false here leaves touches with the child views, such as a page's WebView, instead
     * of letting the pager take over the drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enableSwipe) {
             super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }
}
