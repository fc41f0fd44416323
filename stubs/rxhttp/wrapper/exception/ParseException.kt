// Stand-in for rxhttp's rxhttp.wrapper.exception.ParseException (rxhttp is not served by a
// reachable registry): thrown by a parser when the answer's envelope reports an error code.
package rxhttp.wrapper.exception

import java.io.IOException

class ParseException(val errorCode: String, message: String?) : IOException(message)
