/*
 * Matches only ConnectException failures; every other Throwable returns false.
 */
package com.ralneza.common.api

import java.net.ConnectException

private class NodeListConfigErrorCheck {
    suspend operator fun invoke(it: Throwable): Boolean = it is ConnectException
}
