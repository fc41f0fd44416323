// Stand-in for rxhttp's rxhttp.wrapper.exception.HttpStatusCodeException (rxhttp is not served by
// a reachable registry): thrown for every non-2xx answer, holding the HTTP code and the body text.
package rxhttp.wrapper.exception

import java.io.IOException

class HttpStatusCodeException(val statusCode: Int, val result: String?) :
    IOException("HTTP $statusCode: $result")
