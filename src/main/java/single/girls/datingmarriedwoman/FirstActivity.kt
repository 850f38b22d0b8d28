/*
 * Launch screen that asks the script at R.string.url_script for a Response and then moves on. An
 * enabled response opens PopupActivity with the image and url passed as extras; otherwise
 * SecondActivity opens. Either way this activity finishes, so back does not return to it. If the
 * request or parsing fails, KnockKnock never calls the listener and this screen stays open.
 */
package single.girls.datingmarriedwoman

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

class FirstActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)

        KnockKnock(object : KnockKnock.Listener {

            override fun onResponse(response: Response) {
                // The reply arrives asynchronously, so navigation is skipped if the activity is
                // already finishing.
                if (!isFinishing) {
                    Log.d("FirstActivity response", response.toString())
                    if (response.enabled) {
                        val intent = Intent(applicationContext, PopupActivity::class.java)
                        intent.putExtra("image", response.image)
                        intent.putExtra("url", response.url)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(applicationContext, SecondActivity::class.java))
                    }
                    finish()
                }
            }
        }).execute(getString(R.string.url_script))
    }
}
