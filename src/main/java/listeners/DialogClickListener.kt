/*
 * A stateless click handler, shared through INSTANCE, that dismisses
 * DownloadVideosMain.qualityDialog, which must already be assigned.
 */
package listeners

import android.view.View
import com.renvetia.czit.webservices.DownloadVideosMain

/**
 * Closes the quality dialog.
 */
class DialogClickListener : View.OnClickListener {
    companion object {
        @JvmField
        val INSTANCE = DialogClickListener()
    }

    override fun onClick(view: View?) {
        DownloadVideosMain.qualityDialog.dismiss()
    }
}
