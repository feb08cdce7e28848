/*
 * Stores the application-wide context: an Application is kept as is, and any other context is
 * replaced by its getApplicationContext result.
 */
package device.signals;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {

  public final Context appContext;

  public AppContextHolder(Context context) {
    if (context instanceof Application) {
      this.appContext = context;
    } else {
      this.appContext = context.getApplicationContext();
    }
  }
}
