/*
 * Lists the file names in /system/fonts, sorts them and joins them with commas into one string.
 */
package device.signals;

import android.content.Context;
import android.text.TextUtils;
import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The names of the system font files. */
public final class FontsCollector extends Collector {
    public final Context context;

    public FontsCollector(Context context) {
        super(SignalType.FontsList);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        String[] names = new File("/system/fonts").list();
        // File.list returns null when the directory is missing or unreadable. An empty directory
        // gives an empty array and so an empty string, not a failure.
        if (names == null) {
            throw new CollectorException("no system fonts");
        }
        // Sorting removes any dependence on the order the file system lists entries in, so the
        // same fonts always give the same string.
        Arrays.sort(names);
        return TextUtils.join(",", names);
    }
}
