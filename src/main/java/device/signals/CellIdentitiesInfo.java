/*
 * Turns the cell records supplied by the cellular base class into a list of flat parameter maps
 * for the CellIdentities signal. Each record is cast to CellInfoRecord and copied field by field
 * into its own map. The records from getCellRecords must therefore be of that type. An empty
 * record list is reported as a LocationException rather than returned as an empty result.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;
import zone.bi.mobile.fingerprint.api.serialize.model.SizedArrayList;

/**
 * Collects cell identities for Android devices.
 */
public final class CellIdentitiesInfo extends CellularSignalBase {

    /**
     * The cache, subscription collector and logger are only handed to the base class; this class
     * uses none of them directly.
     */
    public CellIdentitiesInfo(
            Context context,
            ResultCache resultCache,
            SubscriptionCollector subscriptionCollector,
            Logger logger) {
        super(context, SignalType.CellIdentities, resultCache, subscriptionCollector, logger);

    }

    /**
     * Returns one map per cell record with its type, identifiers, time, serving state and signal values.
     */
    @Override
    @SneakyThrows
    public final Serializable collect() throws BaseException {
        List cellRecords = getCellRecords();
        if (cellRecords.isEmpty()) {
            // No cell could be read, so the caller gets an error instead of an empty array.
            throw new LocationException("Could not get the cell ID of the network");
        } else {
            // Presized to the record count because exactly one map is added per record.
            ArrayList parsedRecords = new SizedArrayList(cellRecords.size());

            for (CellRecord cellRecord : (List<CellRecord>) cellRecords) {
                ParamMap parsedRecord = new ParamMap();
                CellInfoRecord record = (CellInfoRecord) cellRecord;
                parsedRecord.put("type", record.radioType);
                parsedRecord.put("cid", record.cellId);
                parsedRecord.put("lac", record.lac);
                String mcc = record.mcc;
                // The mcc and mnc keys are left out when the record's value is null, so consumers
                // must treat these two keys as optional, unlike the other seven.
                if (mcc != null) {
                    parsedRecord.put("mcc", mcc);
                }
                String mnc = record.mnc;
                if (mnc != null) {
                    parsedRecord.put("mnc", mnc);
                }
                parsedRecord.put("time", record.timestampMillis);
                // The serving key carries the record's connection status as-is.
                parsedRecord.put("serving", record.connectionStatus);
                parsedRecord.put("level", record.signalLevel);
                parsedRecord.put("dbm", record.dbm);
                parsedRecords.add(parsedRecord);
            }
            return parsedRecords;
        }
    }

}
