package app.continuation

/**
 * We use this class for _storing_ states.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * A set cancelCause is the only cancellation flag. A null cause means the result completed
     * normally.
     */
    val isCancelled: Boolean get() = cancelCause != null

    /**
     * Invokes the cancel handler and the cancellation callback, if set, with the given [cause].
     */
    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        // The cancel handler runs before the onCancellation callback, and both receive the same
        // cause.
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
