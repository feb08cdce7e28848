/*
 * Holds a DeviceInfoCollector and a LocaleProvider together in two public final fields set once by
 * the constructor.
 */
package app.holder;

import app.info.DeviceInfoCollector;
import app.info.LocaleProvider;

public final class PairHolder {
    public final DeviceInfoCollector first;
    public final LocaleProvider second;

    public PairHolder(DeviceInfoCollector first, LocaleProvider second) {
        this.first = first;
        this.second = second;
    }
}
