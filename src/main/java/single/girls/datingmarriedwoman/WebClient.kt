/*
 * WebViewClient that keeps navigations inside the WebView and adds interstitial ads on taps. Each
 * non-null url gets a new InterstitialAd, is loaded here, and installs a touch listener. A tap
 * while no ad is loaded requests one. Once an ad is loaded, counter runs down from 3 on each tap
 * and the ad shows on the fourth tap, after which counter resets to 3. The key listener makes back
 * step through the WebView history.
 */
package single.girls.datingmarriedwoman

import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class WebClient : WebViewClient() {

    lateinit var interstitial: InterstitialAd
    /**
     * Kept across navigations, so the countdown is not reset when a new interstitial is created.
     */
    var counter = 3

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url != null) {
            interstitial = InterstitialAd(view.context)
            interstitial.adUnitId = view.context.getString(R.string.admob_inter_unit_id)
            view.loadUrl(url)

            view.setOnTouchListener { _, motionEvent ->

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (interstitial.isLoaded) {
                            if (counter == 0) {
                                interstitial.show()
                                counter = 3
                            } else {
                                counter--
                            }
                        } else {
                            val adRequest = AdRequest.Builder()
                                    .build()
                            interstitial.loadAd(adRequest)
                        }
                    }
                }

                // Returning false leaves the touch to the WebView, so taps and scrolls still reach
                // the page.
                false
            }
        }

        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
                view.goBack()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        // true because the url is handled here, which keeps the page in this WebView.
        return true
    }
}
