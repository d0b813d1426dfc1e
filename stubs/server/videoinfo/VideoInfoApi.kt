// Stand-in for the video-info web API that DownloadVideosMain asks: a small HTTP server on loopback,
// started in-process by the tests and the start command. Each path answers the shape its listener
// reads, with media URLs made from the link's last path segment; a link without one gets the same
// shape with no video in it, and an unknown path gets 404.
package videoinfo

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

object VideoInfoApi {
    /** Starts the server on a free loopback port and returns its base URL. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val link = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty().substringAfter("url="), "UTF-8")
            val bytes = answer(exchange.requestURI.path.trim('/'), URI(link))?.toString()?.toByteArray()
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (bytes != null) it.write(bytes) }
        }
        server.start()
        return "http://localhost:" + server.address.port + "/"
    }

    private fun answer(path: String, link: URI): JSONObject? {
        val id = link.path.orEmpty().trimEnd('/').substringAfterLast('/')
        val media = "https://" + link.host + "/media/" + id
        val videos = JSONArray()
        when (path) {
            "facebook", "dlapis" -> if (id.isNotEmpty()) videos.put(JSONObject().put("url", "$media.mp4"))
            "triller" -> if (id.isNotEmpty()) videos.put(JSONObject().put("video_url", "$media.mp4"))
            "vk" -> if (id.isNotEmpty()) {
                val formats = listOf("240p", "480p", "720p").map { JSONObject().put("format", it).put("url", "${media}_$it.mp4") }
                videos.put(JSONObject().put("formats", JSONArray(formats)))
            }
            "chingari" -> {
                val location = JSONObject()
                if (id.isNotEmpty()) location.put("transcoded", JSONObject().put("p720", "/$id/720.mp4"))
                return JSONObject().put("data", JSONObject().put("mediaLocation", location))
            }
            else -> return null
        }
        return JSONObject().put("videos", videos)
    }
}
