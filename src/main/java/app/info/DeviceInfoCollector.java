/*
 * Gathers device and app facts into a DeviceInfo. The constructor wraps four lookups (storage
 * size, primary ABI, app label, app version) in Kotlin lazy values whose suppliers are handed this
 * collector. collect() reads the config's app id, the default locale, the SDK level and the
 * manufacturer, then pulls the four lazy values. Each lookup therefore runs on the first collect,
 * and later calls reuse the cached strings.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StatFs;

import config.AppConfig;

import device.DeviceInfo;

import java.io.File;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import suppliers.AppNameSupplier;
import suppliers.AppVersionSupplier;
import suppliers.PrimaryAbiSupplier;
import suppliers.TotalStorageSupplier;

public final class DeviceInfoCollector {
   public final Context context;
   public final AppConfig config;
   public final Lazy totalStorage;
   public final Lazy primaryAbi;
   public final Lazy appName;
   public final Lazy appVersion;

   public DeviceInfoCollector(Context context, AppConfig config) {
      this.context = context;
      this.config = config;
      this.totalStorage = LazyKt.lazy(new TotalStorageSupplier(this));
      this.primaryAbi = LazyKt.lazy(new PrimaryAbiSupplier(this));
      this.appName = LazyKt.lazy(new AppNameSupplier(this));
      this.appVersion = LazyKt.lazy(new AppVersionSupplier(this));
   }

   // Any failure, including a missing external files directory, reports UNKNOWN.
   public static final String getTotalStorage(DeviceInfoCollector collector) {
      try {
         File externalFilesDir = collector.context.getExternalFilesDir(null);
         // StatFs reports on the volume that holds the external files directory.
         long totalBytes = new StatFs(externalFilesDir != null ? externalFilesDir.getPath() : null).getTotalBytes();
         // A negative byte count is reported as unknown rather than passed on.
         if (totalBytes <= -1L) {
            return "UNKNOWN";
         }
         // Bytes as a decimal string, e.g. 64000000000 becomes "64000000000".
         return String.valueOf(totalBytes);
      } catch (Exception e) {
         return "UNKNOWN";
      }
   }

   public static final String getPrimaryAbi(DeviceInfoCollector collector) {
      // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary one.
      String[] abis = Build.SUPPORTED_ABIS;
      if (abis != null && abis.length != 0) {
         return abis[0];
      }
      return "UNKNOWN";
   }

   public static final String getAppName(DeviceInfoCollector collector) {
      ApplicationInfo applicationInfo = collector.context.getApplicationInfo();
      int labelRes = applicationInfo.labelRes;
      // labelRes 0 means the label is a literal string, held in nonLocalizedLabel, rather than a
      // string resource.
      if (labelRes == 0) {
         return applicationInfo.nonLocalizedLabel.toString();
      }
      return collector.context.getString(labelRes);
   }

   public final DeviceInfo collect() {
      String appId = this.config.appId;
      String locale = Locale.getDefault().toString();
      String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;
      // Each getValue runs its supplier only on first use; later collects reuse the cached string.
      String storage = (String) this.totalStorage.getValue();
      String abi = (String) this.primaryAbi.getValue();
      String name = (String) this.appName.getValue();
      String version = (String) this.appVersion.getValue();
      return new DeviceInfo(appId, sdkVersion, locale, manufacturer, storage, abi, name, version);
   }
}
