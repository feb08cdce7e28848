/*
 * Builds the three navigation actions ChildCatalogFragment can take: reopening itself with new
 * catalog arguments, going to the search graph and going to the tags graph. Each companion factory
 * wraps its arguments in a private NavDirections. Its actionId picks the destination, and its
 * arguments getter packs the values into a Bundle under fixed keys, which the receiving screens
 * must read by the same names. Equality is by argument values, so two directions built from equal
 * arguments compare equal.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

/**
 * The private constructor means the class is never instantiated and serves only as a holder for
 * the companion factories.
 */
abstract class ChildCatalogFragmentDirections private constructor() {
    companion object {

        fun actionChildCatalogFragmentSelf(catalogArgs: CatalogArgs): NavDirections = ActionChildCatalogFragmentSelf(catalogArgs)

        fun actionChildCatalogFragmentToNavGraphSearch(searchWord: String?): NavDirections = ActionChildCatalogFragmentToNavGraphSearch(searchWord)

        /**
         * Only tags is required. The other three strings default to null and are then written to
         * the Bundle as null values.
         */
        fun actionChildCatalogFragmentToNavGraphTags(
            tags: Array<TagPageGroup>,
            categoryParentId: String? = null,
            categoryParentName: String? = null,
            manufacturerId: String? = null
        ): NavDirections = ActionChildCatalogFragmentToNavGraphTags(tags, categoryParentId, categoryParentName, manufacturerId)
    }

    private class ActionChildCatalogFragmentSelf(private val catalogArgs: CatalogArgs) : NavDirections {

        override val actionId: Int = R.id.action_childCatalogFragment_self

        /**
         * This is a getter, so each read builds a new Bundle from the stored field.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The check depends only on the CatalogArgs class, so every call takes the
                    // same branch. Parcelable is tried first, in case both interfaces apply.
                    if (Parcelable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
                        putParcelable("catalogArgs", catalogArgs as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
                        putSerializable("catalogArgs", catalogArgs as Serializable)
                    } else {
                        // This is reached only if CatalogArgs implements neither interface. It
                        // throws when arguments is read, not when the action is created.
                        throw UnsupportedOperationException("${CatalogArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionChildCatalogFragmentSelf
            if (catalogArgs != other.catalogArgs) return false
            return true
        }

        override fun hashCode(): Int {
            return catalogArgs.hashCode()
        }

        override fun toString() = "ActionChildCatalogFragmentSelf(catalogArgs=$catalogArgs)"
    }

    private class ActionChildCatalogFragmentToNavGraphSearch(private val searchWord: String?) : NavDirections {

        override val actionId: Int = R.id.action_childCatalogFragment_to_nav_graph_search

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // A null searchWord is stored under the key as null rather than being left
                    // out.
                    putString("searchWord", searchWord)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionChildCatalogFragmentToNavGraphSearch
            if (searchWord != other.searchWord) return false
            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value returns 0 for null, so every null searchWord
            // hashes the same.
            return searchWord.hashCode()
        }

        override fun toString() = "ActionChildCatalogFragmentToNavGraphSearch(searchWord=$searchWord)"
    }

    private class ActionChildCatalogFragmentToNavGraphTags(
        private val tags: Array<TagPageGroup>,
        private val categoryParentId: String?,
        private val categoryParentName: String?,
        private val manufacturerId: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_childCatalogFragment_to_nav_graph_tags

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // This compiles only because TagPageGroup is Parcelable; the array is stored
                    // as is under "tags".
                    putParcelableArray("tags", tags)
                    putString("categoryParentId", categoryParentId)
                    putString("categoryParentName", categoryParentName)
                    putString("manufacturerId", manufacturerId)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionChildCatalogFragmentToNavGraphTags
            // Arrays are compared by content, because plain equals on arrays compares identity.
            // Two actions built from different arrays with equal elements are therefore equal.
            if (!tags.contentEquals(other.tags)) return false
            if (categoryParentId != other.categoryParentId) return false
            if (categoryParentName != other.categoryParentName) return false
            if (manufacturerId != other.manufacturerId) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the content hash of tags with the three strings using the 31-multiplier
            // scheme, over the same fields that equals compares. Each null string adds 0.
            var result = tags.contentHashCode()
            result = 31 * result + (categoryParentId.hashCode())
            result = 31 * result + (categoryParentName.hashCode())
            result = 31 * result + (manufacturerId.hashCode())
            return result
        }

        /**
         * contentToString prints the array's elements instead of its identity hash.
         */
        override fun toString() = "ActionChildCatalogFragmentToNavGraphTags(tags=${tags.contentToString()}, categoryParentId=$categoryParentId, categoryParentName=$categoryParentName, manufacturerId=$manufacturerId)"
    }
}
