/*
 * Writes a DimensSet to a Parcel as ten unsigned decimal strings and reads it back in the same
 * order, using the same string format as the color and typography parcelers.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import androidx.compose.ui.graphics.Color;

import ru.evtatia.sdk.guiCompose.theme.DimensSet;

public final class DimensParceler {

    public static final DimensParceler Instance = new DimensParceler();

    private DimensParceler() {
    }

    /**
     * Reads are positional: the ten values go to StyleParcels.dimensSet in the order writeDimens
     * wrote them, so its parameters must follow that order.
     */
    public DimensSet readDimens(Parcel parcel) {
        return StyleParcels.dimensSet((ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)),
                (ParcelLongs.readLong(parcel)), (ParcelLongs.readLong(parcel)));
    }

    public void writeDimens(DimensSet value, Parcel parcel, int flags) {
        // The order is not by size: md and xl come last, after xxxxl, and readDimens relies on
        // that exact sequence.
        parcel.writeString(Long.toUnsignedString(value.getXxxxs()));
        parcel.writeString(Long.toUnsignedString(value.getXxxs()));
        parcel.writeString(Long.toUnsignedString(value.getXs()));
        parcel.writeString(Long.toUnsignedString(value.getSm()));
        parcel.writeString(Long.toUnsignedString(value.getLg()));
        parcel.writeString(Long.toUnsignedString(value.getXxl()));
        parcel.writeString(Long.toUnsignedString(value.getXxxl()));
        parcel.writeString(Long.toUnsignedString(value.getXxxxl()));
        parcel.writeString(Long.toUnsignedString(value.getMd()));
        parcel.writeString(Long.toUnsignedString(value.getXl()));
    }
}
