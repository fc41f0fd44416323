package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** A scope on the IO dispatcher for work that outlives its caller. */
fun ioScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)
