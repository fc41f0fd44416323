package unnamed

import kotlinx.coroutines.flow.Flow
import rxhttp.asFlow
import rxhttp.toClass

/** Sends the request when collected and emits its answer parsed as T. */
inline fun <reified T> RxHttp.executeAsFlow(): Flow<T> = toClass<T>().asFlow()
