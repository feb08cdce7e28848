package device.signals;

import android.content.Context;

public final class ScannerProvider implements c8.d_2 {

  public final g9.a_2 contextProvider;
  public final g9.a_2 storeProvider;

  public ScannerProvider(g9.a_2 ctx, g9.a_2 store) {
    this.contextProvider = ctx;
    this.storeProvider = store;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    SignalMarker signalMarker = (SignalMarker) storeProvider.get();
    return (Supplier) c8.j_2.c(new EmptyStringSupplier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
