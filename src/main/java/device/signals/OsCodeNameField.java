/*
 * Reports the OS code name signal. It picks a branch on the exact Build.VERSION.SDK_INT value and
 * returns what Digester.decode yields for that branch's byte array.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class OsCodeNameField extends Collector {

  public OsCodeNameField() {
    super(SignalType.OSCodeName);
  }

  @Override
  public final Serializable collect() {
    // Levels 35 down to 28 each match exactly, and 26 and 27 share one branch; any other level,
    // older or newer, takes the final branch.
    if (Build.VERSION.SDK_INT == 35) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 34) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 33) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 32) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 31) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 30) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 29) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 28) {
      return Digester.decode(new byte[]{});
    } else if (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 26) {
      return Digester.decode(new byte[]{});
    } else {
      return Digester.decode(new byte[]{});
    }
  }
}
