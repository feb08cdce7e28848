/*
 * Holds a legal entity's requisites, read from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. Creator.createFromParcel must read fields in
 * exactly the order writeToParcel writes them. Each nested object and each nullable Boolean is
 * preceded by an int flag: 0 means null, 1 means a value follows. toAddJuridicalPersonRequest
 * turns the entity into a request object. The nested EdmsInfo carries a raw status string that
 * getStatus maps onto EdmsStatus.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest

data class JuridicalPerson(
    val id: String?,
    val type: String?,
    val name: String?,
    @SerializedName("legal_address") val legalAddress: String?,
    @SerializedName("postal_address") val postalAddress: String?,
    val inn: String?,
    val kpp: String?,
    val ogrn: String?,
    @SerializedName("pay_acct") val payAcct: String?,
    @SerializedName("cor_acct") val corAcct: String?,
    @SerializedName("bic_bank") val bicBank: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("edo_info") val edmsInfo: EdmsInfo? = null,
    @SerializedName("crm_id") val crmId: String? = null,
    @SerializedName("extended_access_info") val extendedAccessInfo: ExtendedAccessInfo? = null,
    @SerializedName("is_extended_access_granted") val isExtendedAccessGranted: Boolean? = null,
    @SerializedName("is_balance_granted") val isBalanceGranted: Boolean? = null,
    @SerializedName("get_by_code_status") val getByCodeStatus: GetByCodeStatus? = null,
    @SerializedName("has_active_postpay") val hasActivePostpay: Boolean? = false
) : Parcelable {
    // A 12-digit INN belongs to an individual entrepreneur
    fun isIp(): Boolean = inn?.length == 12

    /**
     * Null name, legal address, postal address and inn become empty strings. kpp, ogrn and the
     * bank fields stay nullable. id is passed through unchanged, and needToSwitchAfterAdd is true
     * unless the caller says otherwise.
     */
    fun toAddJuridicalPersonRequest(needToSwitchAfterAdd: Boolean = true): AddJuridicalPersonRequest = AddJuridicalPersonRequest(
        id,
        name.orEmpty(),
        legalAddress.orEmpty(),
        postalAddress.orEmpty(),
        inn.orEmpty(),
        kpp,
        ogrn,
        payAcct,
        corAcct,
        bicBank,
        bankName,
        needToSwitchAfterAdd
    )

    class Creator : Parcelable.Creator<JuridicalPerson> {
        // For each flagged field, the flag int is read first and decides whether a value follows.
        // For a Boolean, flag 1 then 0 gives false, while flag 0 gives null and no second int is
        // read. hasActivePostpay can therefore come back null even though the constructor defaults
        // it to false.
        override fun createFromParcel(parcel: Parcel) = JuridicalPerson(
            id = parcel.readString(),
            type = parcel.readString(),
            name = parcel.readString(),
            legalAddress = parcel.readString(),
            postalAddress = parcel.readString(),
            inn = parcel.readString(),
            kpp = parcel.readString(),
            ogrn = parcel.readString(),
            payAcct = parcel.readString(),
            corAcct = parcel.readString(),
            bicBank = parcel.readString(),
            bankName = parcel.readString(),
            edmsInfo = if (parcel.readInt() == 0) null else EdmsInfo.CREATOR.createFromParcel(parcel),
            crmId = parcel.readString(),
            extendedAccessInfo = if (parcel.readInt() == 0) null else ExtendedAccessInfo.CREATOR.createFromParcel(parcel),
            isExtendedAccessGranted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isBalanceGranted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            getByCodeStatus = if (parcel.readInt() == 0) null else GetByCodeStatus.CREATOR.createFromParcel(parcel),
            hasActivePostpay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        // The array has the requested size and every slot is null, as the Parcelable.Creator
        // contract expects.
        override fun newArray(size: Int) = arrayOfNulls<JuridicalPerson>(size)
    }

    override fun describeContents() = 0

    /**
     * Each Boolean? takes two ints when set and one when null. For example, isBalanceGranted =
     * true writes 1 then 1, and null writes a single 0. Adding or reordering a field here needs
     * the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(type)
            writeString(name)
            writeString(legalAddress)
            writeString(postalAddress)
            writeString(inn)
            writeString(kpp)
            writeString(ogrn)
            writeString(payAcct)
            writeString(corAcct)
            writeString(bicBank)
            writeString(bankName)
            if (edmsInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object's three strings go inline into the same parcel, between this
                // flag and crmId. On read, EdmsInfo.CREATOR consumes them before crmId.
                edmsInfo.writeToParcel(dest, flags)
            }
            writeString(crmId)
            if (extendedAccessInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extendedAccessInfo.writeToParcel(dest, flags)
            }
            if (isExtendedAccessGranted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isExtendedAccessGranted) 1 else 0)
            }
            if (isBalanceGranted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isBalanceGranted) 1 else 0)
            }
            if (getByCodeStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Inside apply, this is dest, so the status goes into the same parcel as every
                // other field.
                getByCodeStatus.writeToParcel(this, flags)
            }
            if (hasActivePostpay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasActivePostpay) 1 else 0)
            }
        }
    }

    /**
     * status stays private as the raw server string. Callers read it through getStatus.
     */
    class EdmsInfo(
        private val status: String? = null,
        @SerializedName("vi_edo_id") val id: String? = null,
        @SerializedName("dialog_text") val dialogText: String? = null
    ) : Parcelable {
        /**
         * The enum is computed on every call. A null or blank status gives UNKNOWN. Otherwise the
         * string is uppercased and matched by name, so "connected" gives CONNECTED. An unmatched
         * string such as "pending" makes valueOf throw IllegalArgumentException, and that is
         * caught and turned into UNKNOWN.
         */
        fun getStatus(): EdmsStatus {
            return if (status.isNullOrBlank()) {
                EdmsStatus.UNKNOWN
            } else {
                try {
                    EdmsStatus.valueOf(status.uppercase())
                } catch (ignored: IllegalArgumentException) {
                    EdmsStatus.UNKNOWN
                }
            }
        }

        class Creator : Parcelable.Creator<EdmsInfo> {
            override fun createFromParcel(parcel: Parcel) = EdmsInfo(
                status = parcel.readString(),
                id = parcel.readString(),
                dialogText = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EdmsInfo>(size)
        }

        override fun describeContents() = 0

        /**
         * The raw string is written rather than the enum, so a status that getStatus maps to
         * UNKNOWN still survives a parcel round trip unchanged.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(status)
                writeString(id)
                writeString(dialogText)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which is where the Android
             * Parcelable machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<EdmsInfo> = Creator()
        }
    }

    /**
     * UNKNOWN is the fallback getStatus returns for any missing or unrecognized status.
     */
    enum class EdmsStatus {
        AVAILABLE,
        PROCESSING,
        CONNECTION_ERROR,
        CONNECTED,
        REJECTED,
        UNKNOWN,
    }

    companion object {
        /**
         * JvmField makes this a static Java field named CREATOR, which Android needs in order to
         * unparcel JuridicalPerson.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JuridicalPerson> = Creator()

        /**
         * Builds a fixed sample with placeholder values, and getByCodeStatus is left at its
         * default of null. Its inn has 10 digits, so isIp returns false for the sample.
         */
        fun generateMock() = JuridicalPerson(
            id = "some-test-id",
            type = null,
            name = "ОАО «Почему так часто пропадаешь»",
            legalAddress = "000000, Примерная обл., г. Примерск, ул. Тестовая, д. 1, оф. 9",
            postalAddress = "000000, Примерная обл., г. Примерск, ул. Тестовая, д. 1, оф. 8",
            inn = "0000000000",
            kpp = "000001001",
            ogrn = null,
            payAcct = null,
            corAcct = null,
            bicBank = null,
            bankName = null,
            edmsInfo = null,
            crmId = null,
            extendedAccessInfo = null,
            isExtendedAccessGranted = null,
            isBalanceGranted = true,
            hasActivePostpay = true
        )
    }
}
