/*
 * View model based on BaseViewModel and LifecycleObserver, holding one private MutableLiveData of
 * any type.
 */
package ru.cynetro.vseinstrumenti.ui.shops

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class ShopsViewModel : BaseViewModel(), LifecycleObserver {
    private val state = MutableLiveData<Any>()
}
