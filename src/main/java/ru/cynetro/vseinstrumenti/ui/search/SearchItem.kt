/*
 * Models the rows a search list can show as a closed set of subclasses. Each subclass ties its
 * payload to one ItemType constant passed to the base constructor. Because the class is sealed, a
 * when over SearchItem can be exhaustive. The type field also lets code switch on a plain enum
 * instead of checking classes.
 */
package ru.cynetro.vseinstrumenti.ui.search

import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceBanner
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.SearchHistory
import ru.cynetro.vseinstrumenti.data.model.SuggestionProduct
import ru.cynetro.vseinstrumenti.data.model.SuggestionTagPage

sealed class SearchItem(val type: ItemType) {

    class SuggestionProductItem(val suggestion: SuggestionProduct) : SearchItem(ItemType.PRODUCT)

    class SuggestionListItem(val suggestions: ArrayList<String>) : SearchItem(ItemType.SEARCH_SUGGESTION)

    class RrProductItem(val product: Product, val block: ProductsBlock) : SearchItem(ItemType.RR_PRODUCT)

    class HeaderItem(val title: String, val isExpanded: Boolean = false) : SearchItem(ItemType.HEADER)

    class CategoryItem(val category: Category) : SearchItem(ItemType.CATEGORY)

    class TagPageItem(val tagPage: SuggestionTagPage) : SearchItem(ItemType.TAG_PAGE)

    class ManufacturerItem(val manufacturer: Manufacturer) : SearchItem(ItemType.MANUFACTURER)

    class HistoryListItem(val items: List<String>) : SearchItem(ItemType.HISTORY)

    /**
     * block defaults to null, so only buttons built with a ProductsBlock carry one.
     */
    class ButtonItem(val buttonType: ButtonType, val block: ProductsBlock? = null) : SearchItem(ItemType.BUTTON)

    /**
     * Carries no payload; only its type marks it.
     */
    class EmptyItem : SearchItem(ItemType.EMPTY)

    class BannerItem(val banner: CommerceBanner) : SearchItem(ItemType.BANNER)

    /**
     * The eleven constants match the eleven subclasses one to one, so type alone identifies the
     * subclass.
     */
    enum class ItemType {
        HEADER, PRODUCT, CATEGORY, MANUFACTURER, TAG_PAGE, BUTTON, RR_PRODUCT, EMPTY, HISTORY, SEARCH_SUGGESTION, BANNER
    }

    enum class ButtonType {
        HISTORY, PRODUCTS, RR_BLOCK
    }
}
