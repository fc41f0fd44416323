package unnamed

/**
 * A named action run with parameters, giving an ActionResult.
 */
interface Action {
    val name: String?

    fun execute(parameters: List<Action>): ActionResult
}
