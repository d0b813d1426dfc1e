package app.worker

import androidx.work.CoroutineWorker

/**
 * Every call throws, and jobFuture is never read.
 */
suspend fun CoroutineWorker.runFutureWork(jobFuture: JobFuture) {
    // Foreground info is not implemented, so the job future is never completed here.
    throw IllegalStateException("Not implemented")
}
