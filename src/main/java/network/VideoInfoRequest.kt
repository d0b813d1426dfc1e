/*
 * Runs one blocking HTTP GET on a new thread named "video-info" and hands the outcome to the main
 * thread through a Handler, so listeners may touch views. The thread name matters, because
 * App.download waits until no thread with that name remains.
 */
package network

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object VideoInfoRequest {
    /**
     * Asks url off the main thread. A 200 answer with a JSON object body goes to onVideoInfoLoaded,
     * anything else to onError, both on the main thread.
     */
    fun get(url: String, listener: JsonResponseListener) {
        // Created on the caller's thread but bound to the main looper, so the worker thread can
        // post to it.
        val main = Handler(Looper.getMainLooper())
        Thread({
            // outcome is either a JSONObject or an ANError and nothing escapes the try, so the
            // post below always runs.
            val outcome: Any = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Only exactly 200 counts. Any other code, such as 404 for an unknown path,
                // becomes an ANError with the message "HTTP 404".
                if (connection.responseCode == 200) {
                    // A body that is a JSON array or not JSON at all throws JSONException here.
                    JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                } else {
                    ANError("HTTP " + connection.responseCode, "status " + connection.responseCode)
                }
            } catch (e: JSONException) {
                ANError(e.message, "unparsable body")
            } catch (e: Exception) {
                // Covers malformed urls and refused or unreachable connections; e.message may be
                // null.
                ANError(e.message, "connection failed")
            }
            main.post {
                // The cast holds because every branch that does not give a JSONObject gives an
                // ANError.
                if (outcome is JSONObject) listener.onVideoInfoLoaded(outcome) else listener.onError(outcome as ANError)
            }
        }, "video-info").start()
    }
}
