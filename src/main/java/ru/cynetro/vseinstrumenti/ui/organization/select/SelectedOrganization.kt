/*
 * Carries the user's organization choice (a kind, plus an optional juridical person id and name)
 * in a Parcelable form so it can travel between Android components. The secondary constructor
 * rebuilds an instance from a Parcel in the same order that writeToParcel writes it, and CREATOR
 * is the entry point Android uses to do so.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

import android.os.Parcel
import android.os.Parcelable

data class SelectedOrganization(
    private val selectedOrganization: SelectedOrganizationType,
    private val juridicalPersonId: String? = null,
    private val name: String? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly (int, then id, then name). Changing one side
     * without the other would mix up the two strings or misread the kind.
     */
    constructor(parcel: Parcel) : this(
        SelectedOrganizationType.values()[parcel.readInt()],
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the enum's ordinal is stored, so reordering or inserting SelectedOrganizationType
        // constants changes what an already-written parcel decodes to.
        parcel.writeInt(selectedOrganization.ordinal)
        parcel.writeString(juridicalPersonId)
        parcel.writeString(name)
    }

    fun getJuridicalPersonId(): String? {
        return juridicalPersonId
    }

    fun getName(): String? {
        return name
    }

    fun getSelectedOrganization(): SelectedOrganizationType {
        return selectedOrganization
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedOrganization> {
        override fun createFromParcel(parcel: Parcel): SelectedOrganization {
            return SelectedOrganization(parcel)
        }

        override fun newArray(size: Int): Array<SelectedOrganization?> {
            return arrayOfNulls(size)
        }
    }
}
