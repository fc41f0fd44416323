// Stand-in for rxhttp's rxhttp.wrapper.coroutines.Await (rxhttp is not served by a reachable
// registry): a request that is sent, and its answer parsed, when awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
