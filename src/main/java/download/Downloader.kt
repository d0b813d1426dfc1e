/*
 * Queues one file download with the system DownloadManager, which then runs it outside the app and
 * posts a notification when it completes.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object Downloader {
    /**
     * Enqueues url with DownloadManager, saved in the public Downloads folder as fileName + extension.
     */
    fun startDownload(context: Context, url: String, fileName: String, extension: String) {
        // fileName is both the notification title and, with the extension appended, the saved file
        // name: Video_5 with .mp4 becomes Download/Video_5.mp4. A url that is not http or https
        // makes this constructor throw IllegalArgumentException.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + extension)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
