/*
 * Full-screen promo page built from the launch screen's extras. The HTML uses the image extra as
 * the body background, scaled to cover, and stretches one link over the whole page pointing at the
 * url extra. The page is shown in a WebView with WebClient and JavaScript enabled, and close moves
 * on to SecondActivity and finishes this screen.
 */
package single.girls.datingmarriedwoman

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView

class PopupActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup)

        val web = findViewById<WebView>(R.id.web)
        web.webViewClient = WebClient()
        web.settings.javaScriptEnabled = true

        // The extras are concatenated into the markup as they are, so a null extra appears as the
        // text null.
        val html = "<style>body {  background: url('" +
                intent.getStringExtra("image") +
                "') no-repeat center center fixed;  -webkit-background-size: cover;  background-size: cover;}</style>" +
                "<body><a href=\"" + intent.getStringExtra("url") + "\" style=\"display: inline-block;height: 100%;width: 100%;\"></a></body>"

        Log.d("html", html)
        web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    fun close(view: View) {
        startActivity(Intent(applicationContext, SecondActivity::class.java))
        finish()
    }
}
