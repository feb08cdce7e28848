/*
 * Moves the four required values of the hard-migration screen between a Bundle and a typed object.
 * toBundle writes each field under a key named after it, and fromBundle reads the same four keys
 * back, so the key strings in the two methods must stay in step. The two non-string fields are
 * stored as Parcelable or Serializable, chosen at run time by which interface their class
 * implements. Both methods throw if neither interface applies. fromBundle checks the keys in
 * declaration order and rejects the first one that is missing or holds null.
 */
package ru.evtatia.sdk.auth.migration.hardMigration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import java.io.Serializable

data class HardMigrationFragmentArgs(
    val processType: ProcessType, 
    val processId: String, 
    val expireAt: OffsetDateTime, 
    val uid: String
) : NavArgs {
    /**
     * Each cast below runs only after isAssignableFrom has shown that the class implements the
     * target interface, which is why the cast warning is suppressed. Parcelable is tried first, so
     * a type implementing both interfaces is stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProcessType::class.java)) {
            result.putParcelable("processType", this.processType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProcessType::class.java)) {
            result.putSerializable("processType", this.processType as Serializable)
        } else {
            throw UnsupportedOperationException(ProcessType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Plain strings need no interface check and go straight in under their own key names.
        result.putString("processId", this.processId)
        if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putParcelable("expireAt", this.expireAt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putSerializable("expireAt", this.expireAt as Serializable)
        } else {
            throw UnsupportedOperationException(OffsetDateTime::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("uid", this.uid)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): HardMigrationFragmentArgs {
            // Sets this class's loader on the Bundle so that values of this module's classes are
            // unpacked with a loader that can see them.
            bundle.setClassLoader(HardMigrationFragmentArgs::class.java.getClassLoader())
            val __processType : ProcessType?
            if (bundle.containsKey("processType")) {
                if (Parcelable::class.java.isAssignableFrom(ProcessType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProcessType::class.java)) {
                    // bundle.get returns whatever object is stored under the key, so a value of
                    // some other type fails this cast with ClassCastException rather than becoming
                    // null.
                    __processType = bundle.get("processType") as ProcessType?
                } else {
                    throw UnsupportedOperationException(ProcessType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__processType == null) {
                    throw IllegalArgumentException("Argument \"processType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"processType\" is missing and does not have an android:defaultValue")
            }
            val __processId : String?
            if (bundle.containsKey("processId")) {
                __processId = bundle.getString("processId")
                if (__processId == null) {
                    throw IllegalArgumentException("Argument \"processId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"processId\" is missing and does not have an android:defaultValue")
            }
            val __expireAt : OffsetDateTime?
            if (bundle.containsKey("expireAt")) {
                if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) ||
                        Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
                    // As with processType, a value of another type under this key fails the cast
                    // instead of returning null.
                    __expireAt = bundle.get("expireAt") as OffsetDateTime?
                } else {
                    throw UnsupportedOperationException(OffsetDateTime::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__expireAt == null) {
                    throw IllegalArgumentException("Argument \"expireAt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"expireAt\" is missing and does not have an android:defaultValue")
            }
            val __uid : String?
            if (bundle.containsKey("uid")) {
                __uid = bundle.getString("uid")
                if (__uid == null) {
                    throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
            }
            // Every local has passed its null check by this point, so all four reach the
            // constructor as non-null values.
            return HardMigrationFragmentArgs(__processType, __processId, __expireAt, __uid)
        }
    }
}
