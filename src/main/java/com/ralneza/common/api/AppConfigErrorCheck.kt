/*
 * Treats only a ConnectException as a match; any other Throwable yields false.
 */
package com.ralneza.common.api

import java.net.ConnectException

private class AppConfigErrorCheck {
    suspend operator fun invoke(it: Throwable): Boolean = it is ConnectException
}
