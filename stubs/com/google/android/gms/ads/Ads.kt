// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the classes the app calls,
// which only log what is asked of them and keep whether an interstitial is loaded.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

private const val TAG = "Ads stand-in"

object MobileAds {
    fun initialize(context: Context, appId: String) {
        Log.i(TAG, "MobileAds initialized with $appId")
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        Log.i(TAG, "banner ad requested")
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        // The real SDK loads over the network and sets isLoaded only later; here it is immediate.
        isLoaded = true
        Log.i(TAG, "interstitial $adUnitId loaded")
    }

    fun show() {
        isLoaded = false
        Log.i(TAG, "interstitial $adUnitId shown")
    }
}
