/*
 * Keeps signal results in a synchronized in-memory map keyed by signal type; putting null removes
 * the entry, so a later get returns null.
 */
package device.signals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class MemoryResultCache extends ResultCache {

  /**
   * A raw map from SignalType to TimedValue; get casts on read.
   */
  public final Map entries;

  public MemoryResultCache() {
    entries = Collections.synchronizedMap(new HashMap());
  }

  @Override
  public final TimedValue get(SignalType id) {
    return (TimedValue) entries.get(id);
  }

  @Override
  public final void put(SignalType id, TimedValue value) {
    if (value == null) {
      entries.remove(id);
    } else {
      entries.put(id, value);
    }
  }
}
