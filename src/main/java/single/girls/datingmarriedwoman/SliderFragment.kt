/*
 * One pager page. It inflates the layout passed to newInstance and either shows the drawable or,
 * when the image is 0, exposes the layout's WebView through web. When a page with a WebView
 * becomes visible it calls SecondActivity.stopViewPager, so this fragment must be hosted by
 * SecondActivity.
 */
package single.girls.datingmarriedwoman

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

class SliderFragment : Fragment() {

    @LayoutRes
    var layout: Int = 0
    @DrawableRes
    var image: Int = 0
    var web: WebView? = null

    companion object {
        fun newInstance(@LayoutRes layout: Int, @DrawableRes image: Int): SliderFragment {
            val fragment = SliderFragment()
            fragment.layout = layout
            fragment.image = image
            // The values are also stored in arguments so they survive recreation by the framework;
            // onCreateView reads them back from there.
            fragment.arguments = Bundle().apply { putInt("layout", layout); putInt("image", image) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layout = arguments.getInt("layout")
        image = arguments.getInt("image")
        val view = LayoutInflater.from(getApplicationContext()).inflate(layout, null)

        // 0 marks a web page: the adapter passes 0 with fragment_web, whose layout must contain
        // R.id.web, while image layouts must contain R.id.image.
        if (image != 0) {
            view.findViewById<ImageView>(R.id.image).setImageResource(image)
        } else {
            web = view.findViewById(R.id.web)
        }

        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // web is set only in onCreateView, so a visibility hint that arrives before the view
        // exists does nothing.
        if (isVisibleToUser && web != null) {
            (activity as SecondActivity).stopViewPager()
        }
    }

    private fun getApplicationContext(): Context {
        return activity.applicationContext
    }
}
