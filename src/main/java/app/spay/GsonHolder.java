/*
 * One shared Gson instance with default GsonBuilder settings, created at class load.
 */
package app.spay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonHolder {
  public static final Gson GSON = new GsonBuilder().create();
}
