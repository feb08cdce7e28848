package app.di2;

import V7.a_2;

import Z7.b_2;
import Z7.h_2;

import ru.cynetro.vseinstrumenti.ui.base.RemoteConfigProvider;

/**
 * It also implements AppInjector, so it exposes inject(App).
 */
public abstract class FragmentComponent implements a_2.a_3, b_2.b_3, h_2.a_2, b8.a_2, AppInjector, RemoteConfigProvider {
}
