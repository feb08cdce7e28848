package ru.cynetro.vseinstrumenti.extensions;

import androidx.lifecycle.C_2;

public abstract class LiveDataExtensionsKt {

    public static final C_2 setAndReturn(C_2 liveData, Object value) {
        liveData.q(value);
        return liveData;
    }

}
