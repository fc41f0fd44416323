package com.ralneza.common.base.livedata

import androidx.lifecycle.MutableLiveData

/**
 * LiveData holding the latest state of one thing; set from any thread with postValue.
 */
class StateLiveData<T> : MutableLiveData<T>()
