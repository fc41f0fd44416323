package com.ralneza.common.utils

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Binds the fragment's view on first use, e.g. `val viewBind by viewBinding(FragmentXBinding::bind)`.
 * BaseFragment keeps one view for the fragment's whole life, so one binding serves it throughout.
 */
fun <T> Fragment.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(requireView()) }
