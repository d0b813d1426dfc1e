/*
 * A RequestManager that only keeps its four nullable constructor arguments in public fields, where
 * callers can read them back; none of them is checked.
 */
package media

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import imaging.RequestLifecycle
import imaging.RequestTreeNode

class MediaRequestManager(
    @JvmField val glide: Glide?,
    @JvmField val lifecycle: RequestLifecycle?,
    @JvmField val treeNode: RequestTreeNode?,
    @JvmField val context: Context?
) : RequestManager()
