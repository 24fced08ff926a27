package app.continuation

/**
 * Runs when a continuation is cancelled.
 */
internal fun interface CancelHandler {
    /**
     * The cause may be null, so handlers must accept a missing exception.
     */
    fun invoke(cause: Throwable?)
}
