/*
 * Reports a cell ID as a string, taken from the first record in the list the inherited cellular
 * base provides. An empty list fails with a LocationException, and every failure is rethrown
 * unchanged through sneakyThrow.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public final class CellTowerIdParameter extends CellularSignalBase {
    public CellTowerIdParameter(Context context, ResultCache cache, SubscriptionCollector subscriptionCollector, Logger logger) {
        super(context, zone.bi.mobile.fingerprint.api.SignalType.CellTowerId, cache, subscriptionCollector, logger);
    }

    @Override
    public final Serializable collect() {
        try {
            List cellRecords = this.getCellRecords();
            if (!cellRecords.isEmpty()) {
                // Only the first record is used; any further records are ignored.
                return String.valueOf(((CellInfoRecord)cellRecords.get(0)).cellId);
            } else {
                throw new LocationException("Could not get the cell ID of the network");
            }
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler accept the missing return, because sneakyThrow
            // never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes as is without being wrapped.
        throw (T) thrown;
    }
}
