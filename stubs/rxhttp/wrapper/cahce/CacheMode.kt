// Stand-in for rxhttp's rxhttp.wrapper.cahce.CacheMode (rxhttp is not served by a reachable
// registry): the cache modes this app sets on its requests.
package rxhttp.wrapper.cahce

enum class CacheMode {
    /** Network only; the cache is neither read nor written. */
    ONLY_NETWORK,

    /** The cache is read first; when it holds no valid entry, the network answers and is cached. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
}
