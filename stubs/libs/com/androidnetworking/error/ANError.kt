// Stand-in for the networking library's error, which no registry serves here: an Exception with a
// message, whose errorDetail says what failed.
package com.androidnetworking.error

/**
 * errorDetail is fixed at construction here, while the library's ANError fills it in through a
 * setter.
 */
class ANError(message: String?, val errorDetail: String?) : Exception(message)
