/*
 * Supplies a fixed list of four SliderFragment pages, built once up front: three image pages and a
 * final web page. getItem returns the same instances every time, which lets SecondActivity reach
 * the last page's WebView through getItem(count - 1).
 */
package single.girls.datingmarriedwoman

import android.app.FragmentManager
import android.support.v13.app.FragmentStatePagerAdapter

class SlidersAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    private val fragments: MutableList<SliderFragment>

    init {
        fragments = ArrayList()
        fragments.add(SliderFragment.newInstance(R.layout.fragment_image, R.drawable.img1))
        fragments.add(SliderFragment.newInstance(R.layout.fragment_image, R.drawable.img2))
        fragments.add(SliderFragment.newInstance(R.layout.fragment_image, R.drawable.img3))
        fragments.add(SliderFragment.newInstance(R.layout.fragment_web, 0))
    }

    override fun getItem(position: Int): SliderFragment {
        return this.fragments[position]
    }

    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
