/*
 * Wraps a LiveData in a MediatorLiveData that passes the first value and then re-emits a source
 * value only when it differs, by equals, from the last one emitted. The comparison state lives in
 * the observer, one per returned LiveData.
 */
package ru.cynetro.vseinstrumenti.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val stableComboLiveData = MediatorLiveData<T>()

    stableComboLiveData.addSource(this, object : Observer<T> {

        private var isInitialized = false
        private var previousValue: T? = null

        override fun onChanged(value: T) {
            // The first value primes the comparison and is always emitted.
            if (!isInitialized) {
                isInitialized = true
                previousValue = value
                stableComboLiveData.value = value
            } else if (value == null && previousValue != null || value != previousValue) {
                previousValue = value
                stableComboLiveData.value = value
            }
        }
    })

    return stableComboLiveData
}
