/*
 * Queries DisplayManager for the device's displays, answering whether more than one exists and
 * listing secondary displays as id and name pairs; without a DisplayManager it gives false and an
 * empty list.
 */
package device.signals;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;

public final class DisplayInfoCollector {
    public final DisplayManager displayManager;

    public DisplayInfoCollector(Context context) {
        this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public final boolean hasMultipleDisplays() {
        // The default display is counted too, so a device with one screen gives false.
        return displayManager != null && displayManager.getDisplays().length > 1;
    }

    public final ArrayList listDisplays() {
        final ArrayList result = new ArrayList(1);
        if (this.displayManager != null) {
            for (Display d : this.displayManager.getDisplays()) {
                final int id = d.getDisplayId();

                // Example: a phone with one external screen gives a one-element list holding that
                // screen's id and name.
                if (id == Display.DEFAULT_DISPLAY)
                    continue;
                if (id == Display.INVALID_DISPLAY)
                    continue;

                result.add(new ValuePair(Integer.valueOf(id), d.getName()));
            }
        }
        return result;
    }
}
