package unnamed

/**
 * Outcome of an Action; its value is a Failure when the action failed.
 */
abstract class ActionResult {
    abstract val value: Any?
}
