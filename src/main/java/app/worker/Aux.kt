/*
 * Keeps the most recent result and failure in static fields. Each setter overwrites only its own
 * field, so setting one never clears the other.
 */
package app.worker

/**
 * A worker's result. The companion keeps the last result and the last failure it was handed.
 */
class Aux {
    companion object {
        @JvmField
        var result: Aux? = null

        @JvmField
        var failure: Throwable? = null

        @JvmStatic
        fun setResult(result: Aux) {
            this.result = result
        }

        @JvmStatic
        fun setFailure(throwable: Throwable) {
            failure = throwable
        }
    }
}
