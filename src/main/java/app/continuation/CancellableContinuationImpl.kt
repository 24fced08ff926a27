package app.continuation

/**
 * The continuation that runs the cancellation handlers of a [CompletedContinuation].
 */
internal open class CancellableContinuationImpl<in T> {

    fun callCancelHandler(handler: CancelHandler, cause: Throwable?) = handler.invoke(cause)

    /**
     * Unlike callCancelHandler, this path never passes a null cause.
     */
    fun callOnCancellation(onCancellation: (cause: Throwable) -> Unit, cause: Throwable) = onCancellation(cause)
}
