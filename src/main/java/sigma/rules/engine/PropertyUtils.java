/*
 * Static helpers that build a map of device and app properties and read condition inputs from such
 * a map. buildProperties combines the app version code, the OS API level, a fixed OS name and the
 * current timestamp. lookupValue is what ConditionEvaluator calls for each condition, and it swaps
 * the raw value for GroupResolver's MD5 hex when hashing is requested and the operator qualifies.
 */
package sigma.rules.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import ru.jalladex.sigma.models.utils.Properties;
import ru.jalladex.sigma.models.utils.UneditableProperty;

import sigma.rules.common.Enableable;

import kotlin.TuplesKt;

public abstract class PropertyUtils {

    /**
     * Returns a new list of the items whose isEnabled is true, in their original order. The input
     * list is not modified.
     */
    public static final <T extends Enableable> List<T> filterEnabled(List<? extends T> items) {
        List<T> enabled = new ArrayList<>();
        for (T item : items) {
            if (item.isEnabled()) {
                enabled.add(item);
            }
        }
        return enabled;
    }

    public static final String getAppVersionCode(Context context) {
        String versionCode;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read. Older levels read the int field, which is
            // widened to a Long.
            Long code = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? Long.valueOf(pInfo.getLongVersionCode()) : pInfo.versionCode;
            versionCode = code.toString();
        } catch (Exception e) {
            // Any failure, such as the package not being found, yields an empty string instead of
            // an exception.
            versionCode = "";
        }
        return versionCode;
    }

    public static final Map<String, String> buildProperties(Context context) {
        String timestamp = DateUtils.INSTANCE.currentTimestamp();
        // Time and Date both receive the same date-and-minute timestamp string, which
        // DateUtils.parseDate can read back.
        return MapsKt.mapOf(TuplesKt.to(Properties.APP_VERSION.getPropertyName(), getAppVersionCode(context)), TuplesKt.to(Properties.OS_VERSION.getPropertyName(), String.valueOf(Build.VERSION.SDK_INT)), TuplesKt.to(Properties.OS_NAME.getPropertyName(), "android"), TuplesKt.to(UneditableProperty.Time.getPropertyName(), timestamp), TuplesKt.to(UneditableProperty.Date.getPropertyName(), timestamp));
    }

    public static final String lookupValue(Map<String, String> inputs, String key, ConditionOperator operator, boolean isSensitive) {
        // The value is hashed only when hashing is requested and HashedModes.isHashed accepts the
        // operator. A missing key returns null on either path.
        if (isSensitive && HashedModes.isHashed(operator)) {
            String value = inputs.get(key);
            return value != null ? GroupResolver.INSTANCE.md5Hex(value) : null;
        }
        return inputs.get(key);
    }


}
