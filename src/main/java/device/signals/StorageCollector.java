/*
 * Measures the file system that holds the app's files directory with StatFs and returns Total and
 * Free in bytes. Free comes from getAvailableBytes, the space open to the app, which can be less
 * than the raw free blocks.
 */
package device.signals;

import android.content.Context;
import android.os.StatFs;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The total and free bytes of the app's data storage. */
public final class StorageCollector extends Collector {
    public final Context context;

    public StorageCollector(Context context) {
        super(SignalType.StorageInfo);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
        ParamMap params = new ParamMap();
        params.put("Total", stat.getTotalBytes());
        params.put("Free", stat.getAvailableBytes());
        return params;
    }
}
