/*
 * Supplies one value that may be null. The tests expect AppHelper's getNullValue to return null.
 */
package values

interface ValueProvider {
    fun getNullValue(): Any?
}
