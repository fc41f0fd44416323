/*
 * Open subclass of ViewModel that adds no members of its own.
 */
package com.ralneza.common.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
