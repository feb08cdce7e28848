/*
 * Turns raw DocumentItem records into typed list entries, either a header or a document, and
 * supplies the DiffUtil callback that a list adapter uses to compare them. wrap chooses an entry
 * type from the item's itemType string and passes the item to a private factory. The factory
 * returns null when required text is missing, so callers must expect null entries. The diff
 * callback relies on the value equality of the data-class entries.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.DocumentItem

sealed class DocumentWrapper(val type: Type) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DocumentWrapper>() {
            // Documents are identified by their URL and headers by their title;
            // areContentsTheSame then decides whether the item is redrawn.
            override fun areItemsTheSame(oldItem: DocumentWrapper, newItem: DocumentWrapper): Boolean {
                return if (oldItem is DocumentViewType && newItem is DocumentViewType) {
                    oldItem.documentUrl == newItem.documentUrl
                } else {
                    // Header pairs and mixed pairs fall back to data-class equality, so a header
                    // never matches a document.
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: DocumentWrapper, newItem: DocumentWrapper): Boolean {
                // Compares every field, so a document whose icon changes but whose URL stays the
                // same counts as the same item and is redrawn.
                return oldItem == newItem
            }
        }

        val diffCallback: DiffUtil.ItemCallback<DocumentWrapper>
            get() = DIFF_CALLBACK

        fun wrap(item: DocumentItem): DocumentWrapper? {
            // Any itemType other than the header string, including unknown values, is treated as a
            // document.
            return when (item.itemType) {
                Type.HEADER.type -> createHeader(item)
                Type.DOCUMENT.type -> createDocument(item)
                else -> createDocument(item)
            }
        }

        private fun createDocument(item: DocumentItem): DocumentWrapper? {
            // Both fields must be non-blank: a name with a blank URL, for example, yields null
            // rather than an entry.
            return if (!item.name.isNullOrBlank() && !item.documentUrl.isNullOrBlank()) {
                DocumentViewType(item.name, item.documentUrl, item.icon)
            } else {
                null
            }
        }

        private fun createHeader(item: DocumentItem): DocumentWrapper? {
            return if (!item.name.isNullOrBlank()) {
                HeaderViewType(item.name)
            } else {
                null
            }
        }
    }

    /**
     * The type strings are matched against DocumentItem.itemType, and DocumentItemDecoration
     * compares view types with the ordinals.
     */
    enum class Type(val type: String) {
        HEADER("header"),
        DOCUMENT("document")
    }

    data class HeaderViewType(
        val title: String
    ) : DocumentWrapper(Type.HEADER)

    data class DocumentViewType(
        val name: String,
        val documentUrl: String,
        val icon: String?
    ) : DocumentWrapper(Type.DOCUMENT)
}
