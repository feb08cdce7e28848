/*
 * Key-value contract backed by SharedPreferences. get takes a string default and returns Object.
 */
package app.spay;

import android.content.SharedPreferences;

public interface SecureStorage {

    SharedPreferences getPreferences();

    Object get(String key, String defaultValue);

    boolean contains(String key);

    void put(String key, String value);
}
