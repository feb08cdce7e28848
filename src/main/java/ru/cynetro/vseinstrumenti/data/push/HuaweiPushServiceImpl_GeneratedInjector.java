package ru.cynetro.vseinstrumenti.data.push;

/**
 * Implemented by the generated service component. Hilt_HuaweiPushServiceImpl casts its component
 * to this type to inject fields.
 */
public interface HuaweiPushServiceImpl_GeneratedInjector {
    void injectHuaweiPushServiceImpl(HuaweiPushServiceImpl huaweiPushServiceImpl);
}
