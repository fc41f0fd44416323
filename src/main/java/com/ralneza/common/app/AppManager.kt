package com.ralneza.common.app

import android.app.Activity
import android.os.Process
import java.util.Stack

/**
 * Stack of the app's open activities; BaseActivity adds each one when created and removes it when
 * destroyed.
 */
class AppManager private constructor() {

    companion object {
        private val appManager = AppManager()

        fun getAppManager(): AppManager = appManager
    }

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * Exits the app by finishing every open activity. With isBackground the process is left for
     * the system to end; without it the process is ended at once.
     */
    fun AppExit(isBackground: Boolean) {
        // A copy, since each finished activity removes itself from the stack when destroyed.
        ArrayList(activityStack).forEach { it.finish() }
        if (!isBackground) {
            Process.killProcess(Process.myPid())
        }
    }
}
