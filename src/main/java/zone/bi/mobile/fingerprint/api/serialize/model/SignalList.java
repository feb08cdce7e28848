package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.ArrayList;

/** A value of the payload that is a list of values. */
public class SignalList extends ArrayList<Object> {
    public SignalList(int initialCapacity) {
        super(initialCapacity);
    }
}
