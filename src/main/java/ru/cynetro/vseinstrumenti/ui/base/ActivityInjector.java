/*
 * Callback that receives a BaseActivity to fill in; InjectableActivity.inject casts its generated
 * component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface ActivityInjector {
    void inject(BaseActivity baseActivity);
}
