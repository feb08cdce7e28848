/*
 * Writes a ColorPalette to an Android Parcel as sixteen unsigned decimal strings and rebuilds it
 * from that same sequence. Reader and writer share no schema beyond order, so both must list the
 * colors in the same sequence. When a whole YooColors is stored, these sixteen values follow its
 * ten dimens values.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import androidx.compose.ui.graphics.Color;

import ru.evtatia.sdk.guiCompose.theme.ColorPalette;

public final class ColorsParceler {

    public static final ColorsParceler Instance = new ColorsParceler();

    private ColorsParceler() {
    }

    /**
     * Java evaluates the arguments left to right, so the first read goes to the first parameter of
     * StyleParcels.colorPalette, and so on. That parameter order must match the write order:
     * black, white, gray, cyan, indigo, lime, navy, blue, pink, brown, green, orange, purple,
     * grey, red, teal.
     */
    public ColorPalette readColors(Parcel parcel) {
        return StyleParcels.colorPalette((ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)));
    }

    public void writeColors(ColorPalette value, Parcel parcel, int flags) {
        // The unsigned form keeps all 64 bits with no sign: a color whose long is -1 becomes
        // 18446744073709551615, and ParcelLongs.readLong parses that back to the same bits.
        parcel.writeString(Long.toUnsignedString(value.getBlack()));
        parcel.writeString(Long.toUnsignedString(value.getWhite()));
        parcel.writeString(Long.toUnsignedString(value.getGray()));
        parcel.writeString(Long.toUnsignedString(value.getCyan()));
        parcel.writeString(Long.toUnsignedString(value.getIndigo()));
        parcel.writeString(Long.toUnsignedString(value.getLime()));
        parcel.writeString(Long.toUnsignedString(value.getNavy()));
        parcel.writeString(Long.toUnsignedString(value.getBlue()));
        parcel.writeString(Long.toUnsignedString(value.getPink()));
        parcel.writeString(Long.toUnsignedString(value.getBrown()));
        parcel.writeString(Long.toUnsignedString(value.getGreen()));
        parcel.writeString(Long.toUnsignedString(value.getOrange()));
        parcel.writeString(Long.toUnsignedString(value.getPurple()));
        parcel.writeString(Long.toUnsignedString(value.getGrey()));
        parcel.writeString(Long.toUnsignedString(value.getRed()));
        parcel.writeString(Long.toUnsignedString(value.getTeal()));
    }
}
