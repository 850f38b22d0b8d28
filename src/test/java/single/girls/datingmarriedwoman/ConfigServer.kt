/*
 * Runs a local HTTP server that answers every request with a status and body tests can change, and
 * records each requested path. awaitKnockKnock then lets the app's pending request finish and its
 * result reach the main thread.
 */
package single.girls.datingmarriedwoman

import android.os.AsyncTask
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The config server for a test, on the port that R.string.url_script names. */
class ConfigServer(var body: String, var status: Int = 200) {

    val paths = mutableListOf<String>()
    /**
     * The port comes from the app's own url_script string, so the app's config request reaches
     * this server.
     */
    private val port = URL(RuntimeEnvironment.getApplication().getString(R.string.url_script)).port
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        server.createContext("/") {
            paths.add(it.requestURI.path)
            // A length of 0 means a chunked body. Status and body are read on each request, so
            // tests may change them after construction.
            it.sendResponseHeaders(status, 0)
            it.responseBody.use { out -> out.write(body.toByteArray()) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}

/** Waits for KnockKnock's request on its background thread, then delivers its answer on the main looper. */
fun awaitKnockKnock() {
    val done = CountDownLatch(1)
    // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after any
    // task queued earlier ends. The wait gives up after 10 seconds.
    AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
    done.await(10, TimeUnit.SECONDS)
    shadowOf(Looper.getMainLooper()).idle()
}
