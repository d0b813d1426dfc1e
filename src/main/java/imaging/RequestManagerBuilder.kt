package imaging

import android.content.Context
import com.bumptech.glide.AUZ_2
import com.bumptech.glide.COR_2

interface RequestLifecycle

interface RequestTreeNode

interface RequestManagerBuilder {
    fun createRequestFactory(glide: AUZ_2?, lifecycle: RequestLifecycle?, treeNode: RequestTreeNode?, context: Context?): COR_2?
}
