/*
 * Bundles server error codes with optional titles, and lets callers iterate them, match them
 * through MatchableValue and send them through a Parcel. The parcel form is a count followed by
 * each Error's code and title, and the outer CREATOR reads that count first to rebuild the list.
 * The factory helpers build lists from bare codes with empty titles.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import sigma.rules.model.MatchableValue

data class Errors(val errors: List<Error>) : Parcelable, Iterable<Errors.Error>, MatchableValue {

    /**
     * True only for exactly one error whose code is UNKNOWN_ERROR; an empty list or two errors
     * give false.
     */
    val isUnknown: Boolean
        get() = errors.isNotEmpty() && errors.size == 1 && errors[0].code == UNKNOWN_ERROR

    /**
     * title defaults to empty only when an Error is built in code; a null title is written as null
     * and read back as null.
     */
    data class Error(
        val code: Int,
        val title: String? = ""
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Error> {

                override fun createFromParcel(parcel: Parcel): Error {
                    return Error(
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Error?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because createFromParcel passes it to repeat before it reads
        // any Error.
        parcel.writeInt(errors.size)
        errors.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun iterator(): Iterator<Error> = errors.iterator()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Errors> {
            override fun createFromParcel(parcel: Parcel): Errors = Errors(mutableListOf<Error>().apply {
                // A parcel holding 2, 5, "a", 7, "b" yields Error(5, "a") then Error(7, "b").
                repeat(parcel.readInt()) {
                    add(Error.CREATOR.createFromParcel(parcel))
                }
            })

            override fun newArray(size: Int): Array<Errors?> {
                return arrayOfNulls(size)
            }
        }

        // createCustomErrors(1, 2) gives two Errors with empty titles; calling it with no codes
        // gives an empty list, for which isUnknown is false.
        fun createCustomErrors(vararg codes: Int): Errors = Errors(
            mutableListOf<Error>().apply {
                codes.forEach {
                    add(Error(it))
                }
            })

        fun createCustomErrors(codes: Iterable<Int>): Errors = Errors(
            mutableListOf<Error>().apply {
                codes.forEach {
                    add(Error(it))
                }
            })

        // Returns a single Error, not Errors; isUnknown is true only once it is the sole entry of
        // an Errors list.
        fun createUnknownError()=Error(UNKNOWN_ERROR)

        const val UNKNOWN_ERROR = 666
    }
}
