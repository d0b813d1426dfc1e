package app.worker

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.runDoWork() {
    // Catching Throwable routes Errors, as well as exceptions, to Aux.coU.
    try {
        val result = Aux()
        Aux.AUFgt(result)
    } catch (throwable: Throwable) {
        Aux.coU(throwable)
    }
}
