package unnamed

/**
 * A handle whose resource is released by dispose.
 */
interface ReleasableHandle {
    fun dispose()
}
