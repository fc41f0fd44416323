package unnamed

/**
 * A copy of the node list to post, so later changes to the list it came from (ServiceState's
 * lists) do not reach what observers already hold.
 */
fun <T> List<T>.toServerList(): List<T> = ArrayList(this)
