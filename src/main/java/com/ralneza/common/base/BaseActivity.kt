package com.ralneza.common.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ralneza.common.app.AppManager

abstract class BaseActivity : FragmentActivity() {

    /**
     * Sets up the screen; runs in onCreate right after the activity is registered with AppManager.
     */
    abstract fun initData()

    /**
     * Starts the screen's first requests; runs after initData.
     */
    abstract fun request()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        initData()
        request()
    }

    override fun onDestroy() {
        AppManager.getAppManager().removeActivity(this)
        super.onDestroy()
    }
}
