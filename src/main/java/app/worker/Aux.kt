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
        fun AUFgt(result: Aux) {
            this.result = result
        }

        @JvmStatic
        fun coU(throwable: Throwable) {
            failure = throwable
        }
    }
}
