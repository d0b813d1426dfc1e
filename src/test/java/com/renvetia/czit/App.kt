/*
 * Test driver shared by DownloadJobsTest and Launch. It points DownloadVideosMain at a local API,
 * runs MainActivity through a real button click, and reads queued downloads and quality buttons
 * back from shadows. The API server starts once per JVM, on first use of api.
 */
package com.renvetia.czit

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.renvetia.czit.webservices.DownloadVideosMain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import videoinfo.VideoInfoApi

/** Drives MainActivity as a user does, against the video-info API stand-in. */
object App {
    /**
     * Lazy, so the server starts on first use and then serves every later download in the process.
     */
    val api by lazy { VideoInfoApi.start() }

    /** Types the link, taps Download and waits until the answer has reached the listener. */
    fun download(link: String, apiUrl: String = api): MainActivity {
        // Set before the click, because start reads apiUrl when it builds the request.
        DownloadVideosMain.apiUrl = apiUrl
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.link).setText(link)
        activity.findViewById<Button>(R.id.download).performClick()
        // Waits up to ten seconds for the "video-info" thread to end and then goes on regardless.
        val deadline = System.currentTimeMillis() + 10_000
        while (Thread.getAllStackTraces().keys.any { it.name == "video-info" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        // Runs the callback that VideoInfoRequest posted; until the looper idles, the listener is
        // not called.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun downloads(context: Context): List<ShadowDownloadManager.ShadowRequest> {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Tries ids from 0 through requestCount inclusive and drops nulls, so every queued request
        // is found whether ids start at 0 or 1.
        return (0L..manager.requestCount).mapNotNull { manager.getRequest(it) }.map { shadowOf(it) }
    }

    /**
     * Every child of dialogLayout must be a Button, or the cast throws ClassCastException.
     */
    fun qualityOptions(): List<Button> =
        (0 until DownloadVideosMain.dialogLayout.childCount).map { DownloadVideosMain.dialogLayout.getChildAt(it) as Button }
}
