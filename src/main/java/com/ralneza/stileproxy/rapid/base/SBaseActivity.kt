/*
 * Abstract base for activities that extends BaseActivity and currently only forwards onCreate to
 * it.
 */
package com.ralneza.stileproxy.rapid.base

import android.os.Bundle

import com.ralneza.common.base.BaseActivity

abstract class SBaseActivity : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


}
