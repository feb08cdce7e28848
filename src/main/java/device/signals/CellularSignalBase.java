package device.signals;

import android.content.Context;

import java.util.List;

import zone.bi.mobile.fingerprint.api.SignalType;

/** A signal read from the cells the phone sees on all its subscriptions. */
public abstract class CellularSignalBase extends Collector {
    public final Context context;
    public final ResultCache cache;
    public final SubscriptionCollector subscriptionCollector;
    public final Logger logger;

    public CellularSignalBase(Context context, SignalType type, ResultCache cache, SubscriptionCollector subscriptionCollector, Logger logger) {
        super(type);
        this.context = context;
        this.cache = cache;
        this.subscriptionCollector = subscriptionCollector;
        this.logger = logger;
    }

    /** The cells in use, without repeats; empty without the phone permission or a SIM. */
    public final List getCellRecords() {
        if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return new java.util.ArrayList();
        }
        return subscriptionCollector.collectSubscriptions();
    }
}
