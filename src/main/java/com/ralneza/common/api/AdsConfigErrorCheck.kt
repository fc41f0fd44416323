/*
 * Reports whether a failure is a ConnectException; any other Throwable gives false.
 */
package com.ralneza.common.api

import java.net.ConnectException

private class AdsConfigErrorCheck {
    suspend operator fun invoke(it: Throwable): Boolean {
        return it is ConnectException
    }
}
