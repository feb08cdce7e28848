/*
 * Turns the enabled signal set into a sorted list of its SignalType names. Every element must be a
 * SignalType, since each one is cast. Sorting gives a stable order whatever the HashSet iteration
 * order, so {Sensors, RamInfo} becomes [RamInfo, Sensors]; an empty set gives an empty list.
 */
package device.signals;

import android.content.Context;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalList;

/** The names of the signals this run was asked for, sorted. */
public final class SignalRequestCollector extends Collector {
    public final HashSet enabledParameters;
    public final Context context;
    public final ResultCache cache;

    public SignalRequestCollector(HashSet enabledParameters, Context context, ResultCache cache) {
        super(SignalType.ListenerEvents);
        this.enabledParameters = enabledParameters;
        this.context = context;
        this.cache = cache;
    }

    @Override
    public final Serializable collect() {
        ArrayList<String> names = new ArrayList<>();
        for (Object type : enabledParameters) {
            names.add(((SignalType) type).name());
        }
        Collections.sort(names);
        SignalList list = new SignalList(names.size());
        list.addAll(names);
        return list;
    }
}
