/*
 * Reads this screen's navigation arguments from a Bundle: a required array of tag page groups and
 * three optional strings.
 */
package ru.cynetro.vseinstrumenti.ui.tags

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

data class TagsFragmentArgs(
    val tags: Array<TagPageGroup>,
    val categoryParentId: String?,
    val categoryParentName: String?,
    val manufacturerId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): TagsFragmentArgs {
            // Sets the class loader so the Parcelable elements can be unmarshalled as
            // TagPageGroup.
            bundle.classLoader = TagsFragmentArgs::class.java.classLoader
            val tags = if (bundle.containsKey("tags")) {
                val tagsArray = bundle.getParcelableArray("tags")
                // A missing key and a null array both end in IllegalArgumentException; an element
                // of another type fails the cast with ClassCastException.
                requireNotNull(tagsArray) {
                    "Argument \"tags\" is marked as non-null but was passed a null value."
                }
                Array(tagsArray.size) { (tagsArray[it] as TagPageGroup) }
            } else {
                throw IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue")
            }

            // The optional strings become null whether the key is absent or stored as null.
            val categoryParentId = if (bundle.containsKey("categoryParentId")) bundle.getString("categoryParentId") else null
            val categoryParentName = if (bundle.containsKey("categoryParentName")) bundle.getString("categoryParentName") else null
            val manufacturerId = if (bundle.containsKey("manufacturerId")) bundle.getString("manufacturerId") else null
            return TagsFragmentArgs(tags, categoryParentId, categoryParentName, manufacturerId)
        }
    }
}
