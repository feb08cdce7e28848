package device.signals;

import java.util.HashSet;

/** A collector that waits for outside actions before it has a value. */
public interface ActionSource {
    HashSet getActions();
}
