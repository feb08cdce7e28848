/*
 * Wraps the context through AppContextHolder and builds one SdkFeature. That feature is registered
 * twice: in components under DeviceInfoHolder.class, and in configHolder's features under
 * SdkFeature.class.
 */
package device.signals;

import android.content.Context;

import java.util.HashMap;

/** The components of one fingerprint session, built from the app context. */
public final class ServiceLocator2 implements SignalMarker {
    public final Context context;
    public final HashMap components = new HashMap();
    public final ConfigHolder configHolder = new ConfigHolder();

    public ServiceLocator2(Context context) {
        this.context = new AppContextHolder(context).appContext;
        // The suppliers read configHolder and this only when called; field initializers run before
        // the constructor body, so configHolder is already set.
        SdkFeature feature = new SdkFeature(() -> configHolder, () -> this);
        components.put(DeviceInfoHolder.class, feature);
        configHolder.features.put(SdkFeature.class, new ObjectSupplierImpl(feature));
    }
}
