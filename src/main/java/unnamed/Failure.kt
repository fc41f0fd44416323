package unnamed

/**
 * A failed ActionResult: the exception and the action's name. Its value is itself, so
 * isFailure() holds for it.
 */
class Failure(val exception: Throwable?, val name: String?) : ActionResult() {
    override val value: Any?
        get() = this
}
