package ru.cynetro.vseinstrumenti.ui.selfdelivery;

import androidx.lifecycle.C_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class EnableLocationViewModel extends BaseViewModel {

    private final C_2 liveData = new C_2();
}
