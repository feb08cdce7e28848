/*
 * Writes a YooColors as its dimens, its color palette and its typography set, in that order:
 * forty-eight strings in all. It reads them back through the matching parcelers, so a YooThemePair
 * takes ninety-six strings.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import ru.evtatia.sdk.guiCompose.theme.YooColors;

public final class YooThemeParceler {

    public static final YooThemeParceler Instance = new YooThemeParceler();

    private YooThemeParceler() {
    }

    /**
     * Constructor arguments are evaluated left to right, so the reads happen in the write order:
     * dimens, then colors, then typography.
     */
    public YooColors readYooTheme(Parcel parcel) {
        return new YooColors(
                DimensParceler.Instance.readDimens(parcel),
                ColorsParceler.Instance.readColors(parcel),
                ThemeParceler.Instance.readTheme(parcel)
        );
    }

    public void writeYooTheme(YooColors value, Parcel parcel, int flags) {
        DimensParceler.Instance.writeDimens(value.getDimens(), parcel, flags);
        ColorsParceler.Instance.writeColors(value.getColors(), parcel, flags);
        ThemeParceler.Instance.writeTheme(value.getTypography(), parcel, flags);
    }
}
