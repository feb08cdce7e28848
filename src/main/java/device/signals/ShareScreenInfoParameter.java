/*
 * Builds a nested ParamMap of displays, but only when the screen info reports several displays;
 * otherwise the returned map is empty. Each entry sits under its list index as a string and maps
 * two fixed keys to the first and second fields of that display's ValuePair. read just delegates
 * to collect, so both return a freshly built map each time.
 */
package device.signals;

import java.io.Serializable;
import java.util.AbstractMap;


import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

public final class ShareScreenInfoParameter extends Collector {
    /**
     * Both keys come from the string decoder when the class is initialized.
     */
    public static final String FIRST_KEY = Digester.decode(new byte[]{});
    public static final String SECOND_KEY = Digester.decode(new byte[]{});
    public final DisplayInfoCollector screenInfo;

    public ShareScreenInfoParameter(DisplayInfoCollector screenInfo) {
        super(zone.bi.mobile.fingerprint.api.SignalType.ShareScreenInfo);
        this.screenInfo = screenInfo;
    }

    @Override
    public final Serializable read() {
        return collect();
    }

    @Override
    public final ParamMap collect() {
        ParamMap map = new ParamMap();
        if (this.screenInfo.hasMultipleDisplays()) {


            // The display list is fetched from screenInfo again on each access, including once per
            // loop bound check.
            for(int index = 0; index < this.screenInfo.listDisplays().size(); ++index) {
                AbstractMap displaysMap = new ParamMap();
                // With nine displays, indices 0 to 5 copy their own entries, then index 6 stores
                // display 8 and the loop stops, for seven entries in total.
                if (index >= 6) {
                    // from the seventh entry on, only the last display is stored
                    int lastIndex = this.screenInfo.listDisplays().size() - 1;
                    displaysMap.put(FIRST_KEY, ((ValuePair) this.screenInfo.listDisplays().get(lastIndex)).first);
                    displaysMap.put(SECOND_KEY, ((ValuePair) this.screenInfo.listDisplays().get(lastIndex)).second);
                    map.put(String.valueOf(index), displaysMap);
                    break;
                }

                displaysMap.put(FIRST_KEY, ((ValuePair) this.screenInfo.listDisplays().get(index)).first);
                displaysMap.put(SECOND_KEY, ((ValuePair) this.screenInfo.listDisplays().get(index)).second);
                map.put(String.valueOf(index), displaysMap);
            }
        }

        return map;
    }
}
