package ru.cynetro.vseinstrumenti.ui.selfdelivery;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class EnableLocationViewModel extends BaseViewModel {

    private final MutableLiveData liveData = new MutableLiveData();
}
