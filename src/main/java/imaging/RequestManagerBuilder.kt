/*
 * Factory contract for request managers. The tests expect AppHelper's version to return a
 * MediaRequestManager that keeps all four arguments.
 */
package imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

interface RequestLifecycle

interface RequestTreeNode

interface RequestManagerBuilder {
    fun createRequestFactory(glide: Glide?, lifecycle: RequestLifecycle?, treeNode: RequestTreeNode?, context: Context?): RequestManager?
}
