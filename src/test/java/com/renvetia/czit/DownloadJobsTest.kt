/*
 * End-to-end checks of the download flow. Each test drives MainActivity with a link through App,
 * against the local API, and asserts on queued DownloadManager requests, dialogs and toasts. Some
 * tests call AppHelper directly with hand-made JSON to reach branches the API never answers;
 * because DownloadVideosMain is a singleton, those tests set its context first.
 */
package com.renvetia.czit

import android.app.ProgressDialog
import app.worker.AppHelper
import com.renvetia.czit.webservices.DownloadVideosMain
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    /**
     * The title must be the prefix followed only by digits, the uri must equal url, and the
     * destination must end in Download/<title>.mp4.
     */
    private fun assertDownload(request: ShadowDownloadManager.ShadowRequest, prefix: String, url: String) {
        assertTrue(request.title.toString(), request.title.matches(Regex(prefix + "\\d+")))
        assertEquals(url, request.uri.toString())
        assertTrue(request.destination.toString().endsWith("/Download/" + request.title + ".mp4"))
    }

    /**
     * A link whose path has no last segment gets an answer with no video, which must queue nothing
     * and show "Error".
     */
    private fun assertNoVideoSaysError(link: String) {
        assertTrue(App.downloads(App.download(link)).isEmpty())
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    /**
     * single() fails when none or several downloads are queued.
     */
    private fun onlyDownload(link: String): ShadowDownloadManager.ShadowRequest =
        App.downloads(App.download(link)).single()

    @Test
    fun downloadShowsProgressUntilTheAnswer() {
        // By the time App.download returns, the answer has been handled, so the progress dialog is
        // already dismissed and one download is queued.
        val activity = App.download("https://www.facebook.com/watch/42")
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is ProgressDialog)
        assertFalse(progress.isShowing)
        assertEquals(1, App.downloads(activity).size)
    }

    @Test
    fun facebookLinkDownloadsItsVideoOrSaysError() {
        assertNoVideoSaysError("https://www.facebook.com/")
        // The id 42 from the link comes back as media/42.mp4 and is saved under a "Facebook_"
        // title.
        assertDownload(onlyDownload("https://www.facebook.com/watch/42"), "Facebook_", "https://www.facebook.com/media/42.mp4")
    }

    @Test
    fun trillerLinkDownloadsVideoUrl() {
        // In this mode the url is read from video_url rather than url.
        assertDownload(onlyDownload("https://triller.co/v/7"), "Triller_", "https://triller.co/media/7.mp4")
    }

    @Test
    fun chingariLinkDownloadsFromTheMediaHost() {
        // The answer's relative "/9/720.mp4" is resolved against the media subdomain of the link's
        // host.
        assertDownload(onlyDownload("https://chingari.io/post/9"), "Chingari_", "https://media.chingari.io/9/720.mp4")
    }

    @Test
    fun chingariPrefersTheHighestResolution() {
        // Set directly because this test never calls start.
        DownloadVideosMain.context = RuntimeEnvironment.getApplication()
        // Compared as strings, "p720" sorts after "p1024", so expecting high.mp4 shows that the
        // numbers are compared, whatever the key order.
        val transcoded = JSONObject().put("p480", "/low.mp4").put("p1024", "/high.mp4").put("p720", "/mid.mp4")
        AppHelper(null, 2).onVideoInfoLoaded(JSONObject().put("data", JSONObject().put("mediaLocation", JSONObject().put("transcoded", transcoded))))
        assertEquals("https://media.chingari.io/high.mp4", App.downloads(DownloadVideosMain.context).single().uri.toString())
    }

    @Test
    fun unlistedModesTakeTheDefaultPath() {
        DownloadVideosMain.context = RuntimeEnvironment.getApplication()
        // An unlisted mode such as 9 reports level 0.
        assertEquals(0, AppHelper(null, 9).level)
        AppHelper(null, 16).onVideoInfoLoaded(JSONObject().put("videos", JSONArray().put(JSONObject().put("url", "https://x.org/1.mp4"))))
        // Mode 16 reads videos[0].url as the generic parser does, yet names the file with the
        // "Facebook_" prefix.
        assertDownload(App.downloads(DownloadVideosMain.context).single(), "Facebook_", "https://x.org/1.mp4")
    }

    @Test
    fun vkLinkOffersEachFormatAndDownloadsTheTappedOne() {
        // A vk link with no id must give the Error toast and no dialog download.
        assertNoVideoSaysError("https://vk.com/")
        val activity = App.download("https://vk.com/video/5")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // One button per format, in the order the API lists them.
        assertEquals(listOf("240p", "480p", "720p"), App.qualityOptions().map { it.text.toString() })
        App.qualityOptions()[1].performClick()
        // Tapping 480p queues only that format, titled "VK_480p_" plus digits, and closes the
        // dialog.
        assertDownload(App.downloads(activity).single(), "VK_480p_", "https://vk.com/media/5_480p.mp4")
        assertFalse(dialog.isShowing)

        App.download("https://vk.com/video/6")
        // A second vk answer builds a new dialog, and tapping its image closes it.
        DownloadVideosMain.dialogImage.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun otherLinkDownloadsThroughTheGenericApiOrFails() {
        assertNoVideoSaysError("https://example.org/")
        assertDownload(onlyDownload("https://example.org/clips/3"), "Video_", "https://example.org/media/3.mp4")
    }

    @Test
    fun unreachableApiFailsByMode() {
        // Nothing listens on port 1, so the connection is refused and the listener gets onError.
        val closed = "http://localhost:1/"
        App.download("https://triller.co/v/7", closed)
        // In the triller mode a failure shows no toast but still closes the progress dialog.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        App.download("https://www.facebook.com/watch/42", closed)
        // In the facebook mode the same failure shows "Error".
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }
}
