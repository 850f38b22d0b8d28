// Stand-in for support-v13's FragmentStatePagerAdapter (no registry serves it): each page is a fragment.
package android.support.v13.app

import android.app.Fragment
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

abstract class FragmentStatePagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    private var transaction: FragmentTransaction? = null
    private var primary: Fragment? = null

    abstract fun getItem(position: Int): Fragment

    private fun transaction() = transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = getItem(position)
        fragment.setMenuVisibility(false)
        fragment.userVisibleHint = false
        transaction().add(container.id, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The support library's adapter saves a removed fragment's state and restores it on
        // rebuild, and instantiateItem reuses fragments; this stub does neither.
        transaction().remove(item as Fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (item !== primary) {
            primary?.userVisibleHint = false
            primary = item as Fragment
            item.userVisibleHint = true
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.let {
            transaction = null
            it.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Fragment).view === view
}
