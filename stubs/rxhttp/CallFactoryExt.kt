// Stand-in for rxhttp's coroutine extensions in package rxhttp (rxhttp is not served by a
// reachable registry): toAwait(parser), toClass<T>(), and retry, tryAwait, asFlow on an Await.
package rxhttp

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser

/** The request is sent on the IO dispatcher each time the result is awaited. */
fun <T> BaseRxHttp.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) { execute(parser) }
}

inline fun <reified T> BaseRxHttp.toClass(): Await<T> =
    toAwait(SimpleParser<T>(object : TypeToken<T>() {}.type))

/**
 * A failure for which [test] answers true is retried after [period] ms, at most [times] more
 * times.
 */
fun <T> Await<T>.retry(times: Long, period: Long, test: suspend (Throwable) -> Boolean): Await<T> =
    object : Await<T> {
        override suspend fun await(): T {
            var left = times
            while (true) {
                try {
                    return this@retry.await()
                } catch (e: Throwable) {
                    if (e is CancellationException || left <= 0 || !test(e)) throw e
                    left--
                    delay(period)
                }
            }
        }
    }

/** The answer, or null when the request or its parsing fails. */
suspend fun <T> Await<T>.tryAwait(): T? = try {
    await()
} catch (e: Throwable) {
    null
}

fun <T> Await<T>.asFlow(): Flow<T> = flow { emit(await()) }
