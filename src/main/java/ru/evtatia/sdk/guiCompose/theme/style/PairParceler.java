/*
 * Stores a YooThemePair as two YooColors written back to back, first then second, and reads them
 * back in the same order.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import ru.evtatia.sdk.guiCompose.theme.YooColors;
import ru.evtatia.sdk.guiCompose.theme.YooThemePair;

public final class PairParceler {

    public static final PairParceler Instance = new PairParceler();

    private PairParceler() {
    }

    public YooThemePair readPair(Parcel parcel) {
        // Reads into a local first, so the first stored theme is consumed before the second.
        YooColors first = YooThemeParceler.Instance.readYooTheme(parcel);
        return new YooThemePair(first, YooThemeParceler.Instance.readYooTheme(parcel));
    }

    public void writePair(YooThemePair value, Parcel parcel, int flags) {
        YooThemeParceler.Instance.writeYooTheme(value.getFirst(), parcel, flags);
        YooThemeParceler.Instance.writeYooTheme(value.getSecond(), parcel, flags);
    }
}
