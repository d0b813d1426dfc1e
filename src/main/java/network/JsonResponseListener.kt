/*
 * VideoInfoRequest calls exactly one of these per request, on the main thread.
 */
package network

import com.androidnetworking.error.ANError
import org.json.JSONObject

interface JsonResponseListener {
    fun onVideoInfoLoaded(res: JSONObject?)

    fun onError(error: ANError?)
}
