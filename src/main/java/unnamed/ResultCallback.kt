package unnamed

/**
 * The answer of a request: its data, or the failure (null when no request was made).
 */
interface ResultCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(e: Throwable? = null)

    fun onTokenError() {}
}
