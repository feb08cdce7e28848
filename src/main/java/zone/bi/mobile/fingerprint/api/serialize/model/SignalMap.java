package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.HashMap;

/** A value of the payload that is itself a set of named values. */
public class SignalMap extends HashMap<String, Object> {
}
