/*
 * Turns a link into a request to the video-info API and keeps, as process-wide state, what the
 * answer handlers need later. start must run first because it sets context, which every other
 * method reads. hideProgress and handleFailure then close the progress dialog and report errors,
 * and addQualityOption fills dialogLayout. Because the state is shared, a new start replaces
 * context and progress for every answer still pending.
 */
package com.renvetia.czit.webservices

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.worker.AppHelper
import com.renvetia.czit.R
import download.Downloader
import network.VideoInfoRequest
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Asks the video-info API about a link and holds what the AppHelper listeners share while they
 * answer: the context, the progress and the quality dialog.
 */
object DownloadVideosMain {
    /** The video-info API's base URL. */
    @JvmField
    var apiUrl = "http://localhost:8080/"

    /**
     * This is lateinit, so reading it before start (or a test) assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * addQualityOption and DialogClickListener read qualityDialog and dialogLayout, so these must
     * be assigned before those run.
     */
    lateinit var qualityDialog: Dialog
    lateinit var windowManager: WindowManager
    lateinit var dialogView: View
    lateinit var dialogLayout: LinearLayout
    lateinit var dialogImage: ImageView
    lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Nullable so that hideProgress can run more than once: a second call finds null and does
     * nothing.
     */
    private var progress: ProgressDialog? = null

    /**
     * The link's host picks the API path and the listener's mode.
     */
    fun start(context: Context, link: String) {
        // Stored first, because hideProgress, handleFailure and the download calls all read it
        // once the answer arrives on the main thread.
        this.context = context
        progress = ProgressDialog.show(context, null, context.getString(R.string.loading))
        // A link with no host, for example an empty string, gives "" here and falls through to the
        // generic "dlapis" branch.
        val host = Uri.parse(link).host.orEmpty()
        // The branches are checked in order with substring matches, so any host containing
        // "facebook" wins first. vk needs the exact host or a subdomain: m.vk.com matches, but
        // notvk.com does not.
        val (path, listener) = when {
            host.contains("facebook") -> "facebook" to AppHelper(null, 0)
            host.contains("triller") -> "triller" to AppHelper(null, 1)
            host.contains("chingari") -> "chingari" to AppHelper(null, 2)
            host == "vk.com" || host.endsWith(".vk.com") -> "vk" to AppHelper(3)
            else -> "dlapis" to AppHelper(4)
        }
        // The link is URL-encoded into the url query parameter, so a link containing ? or & stays
        // one value. apiUrl is read at call time, so tests can change it beforehand.
        VideoInfoRequest.get(apiUrl + path + "?url=" + URLEncoder.encode(link, "UTF-8"), listener)
    }

    /**
     * Dismisses at most once and then clears the field, so both the success and the failure paths
     * may call it.
     */
    fun hideProgress() {
        progress?.dismiss()
        progress = null
    }

    /**
     * Closes the progress dialog before showing the fixed "Error" toast. It uses context, so start
     * must have run first.
     */
    fun handleFailure() {
        hideProgress()
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds one button per format. Tapping it enqueues that url as fileName + ".mp4" and closes
     * qualityDialog, so one dialog yields one download.
     */
    fun addQualityOption(format: String, url: String, fileName: String) {
        val option = Button(context)
        option.text = format
        option.setOnClickListener {
            Downloader.startDownload(context, url, fileName, ".mp4")
            qualityDialog.dismiss()
        }
        dialogLayout.addView(option)
    }

    /**
     * Reads the generic API's answer: videos[0].url is downloaded.
     */
    fun parseCalldlApisDataData(res: JSONObject?) {
        // Runs before parsing, so the progress dialog closes on both outcomes.
        hideProgress()
        try {
            // res!! turns a null answer into an exception caught below. A missing "videos" array,
            // an empty array (getJSONObject(0) throws) or a missing "url" end the same way.
            val url = res!!.getJSONArray("videos").getJSONObject(0).getString("url")
            // The name is "Video_" followed by the current epoch milliseconds, so downloads
            // started in different milliseconds get different names.
            Downloader.startDownload(context, url, "Video_" + System.currentTimeMillis(), ".mp4")
        } catch (e: Exception) {
            // Every failure, including one raised while enqueueing, ends in the same toast.
            handleFailure()
        }
    }
}
