/*
 * Sends suppressed-exception bookkeeping to Throwable's own methods when the reported Android SDK
 * level is at least 19, or when no level can be read. Otherwise it defers to the Kotlin base
 * implementation. The level is read once, reflectively, in the static initializer of a nested
 * holder, then cached there.
 */
package compat.suppression;

import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class SuppressionHelper extends kotlin.internal.PlatformImplementations {
    private final boolean isSdkAtLeast(int version) {
        Integer sdkInt = SdkVersion.sdkInt;
        // A null level means unknown, and it counts as new enough. For example, a reported 18
        // against 19 returns false, and the base class handles the call.
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    @Override
    public void addSuppressed(Throwable throwable, Throwable exception) {
        if (isSdkAtLeast(19)) {
            throwable.addSuppressed(exception);
        } else {
            super.addSuppressed(throwable, exception);
        }
    }

    @Override
    public List getSuppressed(Throwable throwable) {
        if (isSdkAtLeast(19)) {
            Throwable[] suppressed = throwable.getSuppressed();
            // Wraps the platform array as a fixed-size list view, so entries are not copied one by
            // one.
            return ArraysKt.asList(suppressed);
        }
        return super.getSuppressed(throwable);
    }

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        static {
            Integer reportedSdkInt;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Object value = versionClass.getField("SDK_INT").get(null);
                reportedSdkInt = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
                reportedSdkInt = null;
            }
            // A zero or negative report is treated like a failed read and stored as null.
            sdkInt = (reportedSdkInt == null || reportedSdkInt.intValue() <= 0) ? null : reportedSdkInt;
        }
    }
}
