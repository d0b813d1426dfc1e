/*
 * Runs the app flow from the command line as a single test. It downloads the link from the "link"
 * system property, and if a quality dialog opens it taps the option named by the "quality"
 * property. It then prints every queued download and the last toast.
 */
package com.renvetia.czit

import android.app.ProgressDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command (see README): runs MainActivity on the host with -Dlink and prints what the app did.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun run() {
        // A missing property gives an empty link, which has no host and so takes the generic path.
        val activity = App.download(System.getProperty("link").orEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        // A ProgressDialog is a Dialog too, so it is excluded; only a non-progress dialog that is
        // still showing is the quality choice.
        if (dialog != null && dialog.isShowing && dialog !is ProgressDialog) {
            val options = App.qualityOptions()
            println("Quality dialog: " + options.joinToString { it.text })
            // With no match, or no quality property, nothing is tapped and nothing is queued.
            options.find { it.text == System.getProperty("quality") }?.performClick()
        }
        for (request in App.downloads(activity)) {
            println("Download enqueued: " + request.title + " " + request.uri + " -> " + request.destination)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
    }
}
