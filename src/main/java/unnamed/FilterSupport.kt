package unnamed

/**
 * Whether a filter configuration can be used. Its rule is not known in this app.
 */
object FilterSupport {
    fun allows(config: FilterConfig): Boolean {
        throw UnsupportedOperationException("filter support not available")
    }
}
