package app.spay

import android.os.Parcel
import android.os.Parcelable

/** Recreates a LambdaParcelable from a parcel: the lambda is not written, so it comes back without one. */
class LambdaParcelableCreator : Parcelable.Creator<LambdaParcelable> {
    override fun createFromParcel(source: Parcel): LambdaParcelable = LambdaParcelable()

    override fun newArray(size: Int): Array<LambdaParcelable?> = arrayOfNulls(size)
}
