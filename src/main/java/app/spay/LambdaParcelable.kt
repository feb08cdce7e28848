/*
 * Parcelable holder for an optional suspend lambda. Nothing is written to the parcel, so the
 * lambda is never parcelled and exists only in memory.
 */
package app.spay

import android.os.Parcel
import android.os.Parcelable

class LambdaParcelable : Parcelable {
    val lambda: (suspend () -> Unit)?

    constructor() {
        // The no-arg form leaves the lambda null.
        this.lambda = null
    }

    constructor(lambda: suspend () -> Unit) {
        this.lambda = lambda
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

  companion object {
     @JvmField
     val CREATOR: Parcelable.Creator<LambdaParcelable> = LambdaParcelableCreator()
  }
}
