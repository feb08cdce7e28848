/*
 * Writes a TypographySet, including its nested button and icon color sets, to a Parcel as
 * twenty-two unsigned decimal strings and reads it back. The flat sequence is seven typography
 * colors, then seven button colors, then eight icon colors. Nothing in the stream marks which
 * field a value belongs to. readTheme and writeTheme must therefore keep these blocks, and the
 * order inside each block, identical.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import androidx.compose.ui.graphics.Color;

import ru.evtatia.sdk.guiCompose.theme.TypographySet;
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors;
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors;

public final class ThemeParceler {

    public static final ThemeParceler Instance = new ThemeParceler();

    private ThemeParceler() {
    }

    /**
     * Java evaluates each call's arguments fully and left to right. Reads 1 to 7 go to the first
     * seven parameters of typographySet, reads 8 to 14 build the ButtonColors, and reads 15 to 22
     * build the IconColors. This matches the write order.
     */
    public TypographySet readTheme(Parcel parcel) {
        return StyleParcels.typographySet((ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)),
                StyleParcels.buttonColors((ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel))),
                StyleParcels.iconColors((ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                        (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel))));
    }

    public void writeTheme(TypographySet value, Parcel parcel, int flags) {
        // Typography block: headline, title, subtitle, body, caption, overline, footnote.
        parcel.writeString(Long.toUnsignedString(value.getHeadline()));
        parcel.writeString(Long.toUnsignedString(value.getTitle()));
        parcel.writeString(Long.toUnsignedString(value.getSubtitle()));
        parcel.writeString(Long.toUnsignedString(value.getBody()));
        parcel.writeString(Long.toUnsignedString(value.getCaption()));
        parcel.writeString(Long.toUnsignedString(value.getOverline()));
        parcel.writeString(Long.toUnsignedString(value.getFootnote()));
        // Button block of seven: surface tint, fade, ghost and inverse, then text action, inverse
        // and link.
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getSurfaceTint()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getSurfaceFade()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getSurfaceGhost()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getSurfaceInverse()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getTextAction()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getTextInverse()));
        parcel.writeString(Long.toUnsignedString(value.getButtonColors().getTextLink()));
        // Icon block of eight: the four surface colors in the same order as the buttons, then
        // symbol default, tint, fade and inverse.
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSurfaceTint()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSurfaceFade()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSurfaceGhost()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSurfaceInverse()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSymbolDefault()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSymbolTint()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSymbolFade()));
        parcel.writeString(Long.toUnsignedString(value.getIconColors().getSymbolInverse()));
    }
}
