// Stand-in for androidx.work's CoroutineWorker, which no registry reached here serves: the receiver
// of the worker extensions in app.worker.
package androidx.work

abstract class CoroutineWorker
