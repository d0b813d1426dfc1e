/*
 * Checks the CoroutineWorker extensions and the Gson type token without Robolectric, using a bare
 * anonymous worker. runDoWork is expected to store a new Aux through the companion and leave
 * failure null, while runFutureWork is expected to throw.
 */
package app.worker

import androidx.work.CoroutineWorker
import com.google.gson.Gson
import com.renvetia.czit.fragments.InstagramResponseTypeToken
import com.renvetia.czit.models.storymodels.ModelInstagramResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkerTest {
    private val worker = object : CoroutineWorker() {}

    @Test
    fun doWorkHandsANewResultOn() {
        // Reset first, because Aux.result is static and an earlier test may have set it.
        Aux.result = null
        runBlocking { worker.runDoWork() }
        assertTrue(Aux.result is Aux)
        assertNull(Aux.failure)
    }

    @Test
    fun futureWorkIsNotImplemented() {
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking { worker.runFutureWork(object : JobFuture {}) }
        }
        // The exact message is checked, not only the exception type.
        assertEquals("Not implemented", error.message)
    }

    @Test
    fun gsonReadsTheInstagramResponseThroughTheToken() {
        // The token's type makes Gson build a ModelInstagramResponse from an empty object.
        val response: ModelInstagramResponse? = Gson().fromJson("{}", InstagramResponseTypeToken().type)
        assertTrue(response is ModelInstagramResponse)
        // A JSON null gives null, not an empty model.
        assertNull(Gson().fromJson<ModelInstagramResponse?>("null", InstagramResponseTypeToken().type))
    }
}
