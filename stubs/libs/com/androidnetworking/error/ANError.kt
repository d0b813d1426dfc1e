// Stand-in for the networking library's error, which no registry serves here: an Exception with a
// message, whose aux() says what failed.
package com.androidnetworking.error

class ANError(message: String?, private val detail: String?) : Exception(message) {
    fun aux(): String? = detail
}
