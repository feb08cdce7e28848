/*
 * Reads one long from a Parcel, where it is stored as an unsigned decimal string.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;

import kotlin.text.UStringsKt;

public abstract class ParcelLongs {

    public static final long readLong(Parcel parcel) {
        return parseLong(parcel);
    }

    // Values are stored as unsigned decimal strings
    private static final long parseLong(Parcel parcel) {
        // A null string fails with IllegalStateException. A string that is not an unsigned decimal
        // number makes toULong throw NumberFormatException.
        String readString = parcel.readString();
        if (readString != null) {
            return UStringsKt.toULong(readString);
        } else {
            throw new IllegalStateException("Required value was null.");
        }
    }
}
