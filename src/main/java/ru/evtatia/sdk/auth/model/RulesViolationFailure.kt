/*
 * Holds a required RuleViolationType as a parcelable Failure, parcelled as the constant's name
 * string.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class RulesViolationFailure(
    val rule: RuleViolationType
) : Failure() {
    /**
     * Reading needs a non-null name, else the !! throws; valueOf throws IllegalArgumentException
     * for text naming no constant, so renaming a constant breaks parcels written before the
     * rename.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!.let { RuleViolationType.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rule.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RulesViolationFailure> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): RulesViolationFailure {
            return RulesViolationFailure(parcel)
        }

        override fun newArray(size: Int): Array<RulesViolationFailure?> {
            return arrayOfNulls(size)
        }
    }
}
