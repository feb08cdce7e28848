package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import ru.evtatia.sdk.guiCompose.theme.YooColors;
import ru.evtatia.sdk.guiCompose.theme.YooThemePair;

/**
 * Consumes two YooColors records in a row from the current parcel position, 48 strings each and 96
 * in all.
 */
public final class PairParceler {

    public static final PairParceler Instance = new PairParceler();

    private PairParceler() {
    }

    public YooThemePair readPair(Parcel parcel) {
        YooThemeParceler yooThemeParceler = YooThemeParceler.Instance;
        YooColors readYooTheme = yooThemeParceler.readYooTheme(parcel);
        YooThemeParceler yooThemeParceler2 = YooThemeParceler.Instance;
        return new YooThemePair(readYooTheme, yooThemeParceler2.readYooTheme(parcel));
    }

    public void writePair(YooThemePair value, Parcel parcel, int i) {
        YooThemeParceler yooThemeParceler = YooThemeParceler.Instance;
        yooThemeParceler.writeYooTheme(value.getFirst(), parcel, i);
        YooThemeParceler yooThemeParceler2 = YooThemeParceler.Instance;
        yooThemeParceler2.writeYooTheme(value.getSecond(), parcel, i);
    }
}
