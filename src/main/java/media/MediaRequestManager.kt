package media

import android.content.Context
import com.bumptech.glide.AUZ_2
import com.bumptech.glide.COR_2
import imaging.RequestLifecycle
import imaging.RequestTreeNode

class MediaRequestManager(
    @JvmField val glide: AUZ_2?,
    @JvmField val lifecycle: RequestLifecycle?,
    @JvmField val treeNode: RequestTreeNode?,
    @JvmField val context: Context?
) : COR_2()
