// Stand-in for androidx.work's CoroutineWorker, which Maven gets only inside an AAR and puts on no
// class path: the receiver of the worker extensions in app.worker.
package androidx.work

/**
 * The library's class takes a Context and WorkerParameters and declares doWork; this one has
 * neither.
 */
abstract class CoroutineWorker
