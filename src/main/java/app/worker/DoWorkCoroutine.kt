package app.worker

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.runDoWork() {
    // Catching Throwable routes Errors, as well as exceptions, to Aux.setFailure.
    try {
        val result = Aux()
        Aux.setResult(result)
    } catch (throwable: Throwable) {
        Aux.setFailure(throwable)
    }
}
