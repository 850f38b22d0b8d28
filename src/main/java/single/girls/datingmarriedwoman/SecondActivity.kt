/*
 * Hosts the slider, three image pages followed by a web page, in a CustomViewPager backed by
 * SlidersAdapter. When the web page becomes visible, its fragment calls stopViewPager, which locks
 * swiping and queries the script at R.string.url_script_web. An enabled reply loads the returned
 * url into that page's WebView and loads the banner ad. Otherwise swiping is restored and the
 * pager jumps back to the first page.
 */
package single.girls.datingmarriedwoman

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class SecondActivity : Activity() {

    lateinit var viewPager: CustomViewPager
    lateinit var interstitial: InterstitialAd
    lateinit var adapter: SlidersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        viewPager = findViewById(R.id.pager)
        // fragmentManager is the framework FragmentManager, which matches the android.app.Fragment
        // pages.
        adapter = SlidersAdapter(fragmentManager)

        viewPager.adapter = adapter
    }

    fun stopViewPager() {
        viewPager.enableSwipe = false

        KnockKnock(object : KnockKnock.Listener {
            override fun onResponse(response: Response) {
                if (!isFinishing) {
                    Log.d("SecondActivity response", response.toString())
                    if (response.enabled) {
                        // The last adapter item is the web page fragment. Its web field is null
                        // until that fragment's view exists, and in that case these safe calls do
                        // nothing.
                        adapter.getItem(adapter.count - 1).web?.webViewClient = WebClient()
                        adapter.getItem(adapter.count - 1).web?.settings?.javaScriptEnabled = true
                        adapter.getItem(adapter.count - 1).web?.loadUrl(response.url)

                        val adRequest = AdRequest.Builder().build()
                        val adView = findViewById<AdView>(R.id.adView)
                        adView.loadAd(adRequest)
                    } else {
                        // With nothing to show, the user is unlocked and sent back to the first
                        // slide.
                        viewPager.enableSwipe = true
                        viewPager.currentItem = 0
                    }
                }
            }
        }).execute(getString(R.string.url_script_web))
    }
}
