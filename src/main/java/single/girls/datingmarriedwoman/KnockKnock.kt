/*
 * Fetches a URL on a background thread and turns its JSON body into a Response delivered on the
 * main thread. doInBackground does a plain GET and returns the body only for HTTP 200, and null
 * for any other status or any exception. readStream joins the body's lines, and onPostExecute
 * parses them and calls the listener. The listener runs only when the body parses with both
 * enabled and url present, so callers get no callback at all on network or parse failure.
 */
package single.girls.datingmarriedwoman

import android.os.AsyncTask

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class KnockKnock(private val listener: Listener) : AsyncTask<String, Void, String>() {

    interface Listener {
        fun onResponse(response: Response)
    }

    override fun doInBackground(vararg urls: String): String? {
        var response: String? = null
        try {
            // Only the first URL passed to execute is used.
            val url = URL(urls[0])
            val connection = url.openConnection() as HttpURLConnection

            val responseCode = connection.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                response = readStream(connection.inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    private fun readStream(input: InputStream): String {
        var reader: BufferedReader? = null
        val response = StringBuilder()

        try {
            reader = BufferedReader(InputStreamReader(input))
            var line: String? = reader.readLine()
            while (line != null) {
                // Lines are appended with no separator, so line breaks in the body are dropped.
                response.append(line)
                line = reader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return response.toString()
    }

    override fun onPostExecute(response: String?) {
        super.onPostExecute(response)

        if (response != null) {
            try {
                val jsonObject = JSONObject(response)
                val responseObject = Response()
                // getBoolean and getString throw if their key is missing; that lands in the catch
                // below and skips the listener. image is optional and stays null when absent.
                responseObject.enabled = jsonObject.getBoolean("enabled")
                responseObject.url = jsonObject.getString("url")
                if (jsonObject.has("image")) {
                    responseObject.image = jsonObject.getString("image")
                }
                listener.onResponse(responseObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
