/*
 * Lazily builds and caches a StateHolder from the SdkFeature registered in the marker's config
 * holder. The first get() resolves the feature directly through ConfigHolder.resolve when nothing
 * is being resolved. When a resolution is already in progress, it calls the registered supplier
 * instead and tracks the key in the current node's pending set to catch cycles. Later calls return
 * the cached holder without resolving again.
 */
package device.signals;

import app.spay.ViewFactory;
import zone.bi.mobile.sdk.SdkConfig;

public final class LazyFeatureProvider implements Supplier {
    /**
     * Null until the first successful get(), then returned by every later call.
     */
    public StateHolder instance;
    public final SignalMarker marker;
    public final ViewFactory viewFactory;
    public final SdkConfig sdkConfig;

    public LazyFeatureProvider(SignalMarker marker, ViewFactory viewFactory, SdkConfig sdkConfig) {
        this.marker = marker;
        this.viewFactory = viewFactory;
        this.sdkConfig = sdkConfig;
    }

    @Override
    public final Object get() {
        if (instance == null) {
            // The marker must be a ServiceLocator2, or the cast throws ClassCastException, and an
            // SdkFeature supplier must be registered, or this throws before any resolution starts.
            if ((Supplier) ((ServiceLocator2) marker).configHolder.features.get(SdkFeature.class) == null) {
                throw new IllegalStateException("Failed to get feature with key = " + SdkFeature.class);
            }
            ConfigHolder configHolder = ((ServiceLocator2) marker).configHolder;
            DependencyNode currentNode = configHolder.currentNode;
            Object resolved;
            if (currentNode == null) {
                resolved = configHolder.resolve(SdkFeature.class);
            } else {
                // Keys already being resolved mean a dependency cycle
                if (!currentNode.pendingKeys.add(SdkFeature.class)) {
                    currentNode.cycleKey = SdkFeature.class;
                    throw new CircularDependencyException(currentNode);
                }
                Supplier supplier = (Supplier) configHolder.features.get(SdkFeature.class);
                if (supplier == null) {
                    throw new IllegalStateException("Failed to get feature with key = " + SdkFeature.class);
                }
                resolved = supplier.get();
                // Removing the key after a successful get lets later resolutions of SdkFeature
                // under the same node pass the cycle check.
                configHolder.currentNode.pendingKeys.remove(SdkFeature.class);
            }
            SdkFeature feature = dagger.internal.Preconditions.checkNotNull((SdkFeature) resolved);
            ViewFactory checkedViewFactory = dagger.internal.Preconditions.checkNotNull(viewFactory);
            SdkConfig checkedSdkConfig = dagger.internal.Preconditions.checkNotNull(sdkConfig);
            dagger.internal.Preconditions.checkBuilderRequirement(feature, SdkFeature.class);
            dagger.internal.Preconditions.checkBuilderRequirement(checkedViewFactory, ViewFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(checkedSdkConfig, SdkConfig.class);
            instance = new StateHolder(feature);
        }
        return instance;
    }
}
