/*
 * Receives bounds as a nullable Rect. AppHelperTest records the instance it is given.
 */
package common

import android.graphics.Rect

interface BoundsTarget {
    fun setBounds(rect: Rect?)
}
