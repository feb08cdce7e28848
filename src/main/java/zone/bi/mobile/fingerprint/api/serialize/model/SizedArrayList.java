package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.ArrayList;

/** A value of the payload that is a list of values. */
public class SizedArrayList extends ArrayList<Object> {
    public SizedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
