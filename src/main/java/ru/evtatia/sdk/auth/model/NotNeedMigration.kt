/*
 * A public singleton ProcessError with no data; it parcels one placeholder int so its CREATOR has
 * something to consume.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

object NotNeedMigration : ProcessError() {

    @SuppressLint("ParcelClassLoader")
    @JvmField
    val CREATOR: Parcelable.Creator<NotNeedMigration> = object : Parcelable.Creator<NotNeedMigration> {

        override fun createFromParcel(parcel: Parcel): NotNeedMigration {
            // Consumes the placeholder and returns the single instance, so identity checks still
            // hold after unparcelling.
            return NotNeedMigration.apply { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<NotNeedMigration?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
