/*
 * Returns the radio type of the first cell record gathered by the cellular base class, and fails
 * with a LocationException when there are none.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class CellTypeSignal extends CellularSignalBase {
    public CellTypeSignal(Context context, ResultCache cache, SubscriptionCollector subscriptionCollector, Logger logger) {
        super(context, SignalType.AgentSignalTypeCellular, cache, subscriptionCollector, logger);
    }

    @Override
    public final Serializable getValue() throws BaseException {
        List cellInfoRecords = getCellRecords();
        if (cellInfoRecords.isEmpty()) {
            throw new LocationException("Could not get the cell type of the network");
        }
        // Only the first record counts, and it is cast to CellInfoRecord.
        return ((CellInfoRecord) ((CellRecord) cellInfoRecords.get(0))).radioType;
    }
}
