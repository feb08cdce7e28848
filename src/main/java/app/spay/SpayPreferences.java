/*
 * Key-value store backed by the private SharedPreferences file SPAY_SDK_DATA. contains queries
 * that file directly, while get and put hand this store and the key to KeyValueStorageDefaults;
 * getPreferences exposes the same SharedPreferences object.
 */
package app.spay;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpayPreferences implements SecureStorage {
  public final SharedPreferences prefs;

  public SpayPreferences(Context context) {
    this.prefs = context.getSharedPreferences("SPAY_SDK_DATA", Context.MODE_PRIVATE);
  }

  @Override
  public final boolean contains(String key) {
    SharedPreferences sharedPreferences = this.prefs;
    // If prefs were null, contains would report every key as absent.
    if (sharedPreferences != null) {
      return sharedPreferences.contains(key);
    }
    return false;
  }

  @Override
  public final Object get(String key, String defaultValue) {
    return KeyValueStorageDefaults.read(this, key, defaultValue);
  }

  @Override
  public final void put(String key, String value) {
    KeyValueStorageDefaults.write(this, key, value);
  }

  @Override
  public final SharedPreferences getPreferences() {
    return this.prefs;
  }
}
