/*
 * Returns true only when the context holds the given permission as PERMISSION_GRANTED; any other
 * result is false.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public abstract class PermissionUtils {

  public static final boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
