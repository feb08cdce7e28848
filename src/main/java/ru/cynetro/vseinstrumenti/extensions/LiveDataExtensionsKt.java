/*
 * Sets a MutableLiveData value and returns the same instance so calls can be chained.
 */
package ru.cynetro.vseinstrumenti.extensions;

import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataExtensionsKt {

    public static final MutableLiveData setAndReturn(MutableLiveData liveData, Object value) {
        // setValue must be called on the main thread.
        liveData.setValue(value);
        return liveData;
    }

}
