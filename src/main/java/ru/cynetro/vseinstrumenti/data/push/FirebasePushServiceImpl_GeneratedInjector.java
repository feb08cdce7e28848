package ru.cynetro.vseinstrumenti.data.push;

/**
 * Implemented by the generated service component. Hilt_FirebasePushServiceImpl casts its component
 * to this type to inject fields.
 */
public interface FirebasePushServiceImpl_GeneratedInjector {
    void injectFirebasePushServiceImpl(FirebasePushServiceImpl firebasePushServiceImpl);
}
