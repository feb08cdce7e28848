/*
 * Chooses the cell info reader for a subscription: CellInfoProvider on Android Q and later, and
 * the base CellInfoReader below that.
 */
package device.signals;

import android.content.Context;
import android.os.Build;

public abstract class ScannerFactory {

  public static CellInfoReader create(Context context, int subscriptionId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return new CellInfoProvider(context, subscriptionId);
    } else {
      return new CellInfoReader(context, subscriptionId);
    }
  }
}
