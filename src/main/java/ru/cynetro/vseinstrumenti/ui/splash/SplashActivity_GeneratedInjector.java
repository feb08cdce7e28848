/*
 * Implemented by the component that HiltSplashActivity.inject casts to for injection.
 */
package ru.cynetro.vseinstrumenti.ui.splash;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
