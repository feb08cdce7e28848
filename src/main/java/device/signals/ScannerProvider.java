/*
 * Dagger factory that resolves a context and a SignalMarker from its providers, then returns an
 * EmptyStringSupplier checked non-null as a provides result.
 */
package device.signals;

import android.content.Context;

public final class ScannerProvider implements dagger.internal.Factory {

  public final javax.inject.Provider contextProvider;
  public final javax.inject.Provider storeProvider;

  public ScannerProvider(javax.inject.Provider ctx, javax.inject.Provider store) {
    this.contextProvider = ctx;
    this.storeProvider = store;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    SignalMarker signalMarker = (SignalMarker) storeProvider.get();
    // A new supplier is created on each get call.
    return (Supplier) dagger.internal.Preconditions.checkNotNullFromProvides(new EmptyStringSupplier());
  }
}
