package unnamed

/**
 * Whether a filter configuration can be used. Its rule is not known in this app; no job reaches
 * it.
 */
object FilterSupport {
    fun allows(config: FilterConfig): Boolean {
        throw UnsupportedOperationException("filter support not available")
    }
}
