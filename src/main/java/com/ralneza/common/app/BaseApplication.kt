package com.ralneza.common.app

import android.app.Application

/**
 * Application base: keeps the running application reachable as [instance] for code that has no
 * context of its own (API calls, ad managers).
 */
open class BaseApplication : Application() {

    companion object {
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
