/*
 * Checks how CompletedContinuation invokes its handlers. With a cancel cause set, the state
 * reports cancelled, and invokeHandlers runs the CancelHandler and then the callback, each with
 * that same cause. With neither handlers nor cause, the state is not cancelled and the call must
 * finish without error.
 */
package app.continuation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompletedContinuationTest {

    @Test
    fun cancelHandlerRunsBeforeOnCancellationWithTheSameCause() {
        val calls = mutableListOf<Pair<String, Throwable?>>()
        val cause = IllegalStateException("cancelled")
        val state = CompletedContinuation(
            "result", CancelHandler { calls += "handler" to it }, { calls += "callback" to it }, cancelCause = cause
        )
        assertTrue(state.isCancelled)
        state.invokeHandlers(CancellableContinuationImpl<Any>(), cause)
        assertEquals(listOf("handler" to cause, "callback" to cause), calls)
    }

    @Test
    fun withoutHandlersOrCauseNothingRuns() {
        val state = CompletedContinuation("result")
        assertFalse(state.isCancelled)
        state.invokeHandlers(CancellableContinuationImpl<Any>(), IllegalStateException())
    }
}
