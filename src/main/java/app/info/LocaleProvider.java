/*
 * Provides the device's primary language through a lazy value whose supplier receives this
 * provider, alongside a locale store and service. The mutable language field starts as an empty
 * string.
 */
package app.info;

import android.content.Context;
import android.os.LocaleList;

import core.LocaleService;
import core.LocaleStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import suppliers.DeviceLanguageSupplier;

public final class LocaleProvider {
   public final Context context;
   public final LocaleStore store;
   public final LocaleService service;
   public final Lazy deviceLanguage;
   public String language;

   public LocaleProvider(Context context, LocaleStore store, LocaleService service) {
      this.context = context;
      this.store = store;
      this.service = service;
      this.deviceLanguage = LazyKt.lazy(new DeviceLanguageSupplier(this));
      this.language = "";
   }

   public static final String getDeviceLanguage(LocaleProvider provider) {
      LocaleList locales = provider.context.getResources().getConfiguration().getLocales();
      // Locales are in the user's order of preference, so the first one's language is used, e.g.
      // "en" for en_US; an empty list yields UNKNOWN.
      return locales.isEmpty() ? "UNKNOWN" : locales.get(0).getLanguage();
   }
}
