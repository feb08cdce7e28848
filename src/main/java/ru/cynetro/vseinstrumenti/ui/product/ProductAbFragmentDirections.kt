/*
 * Builds the navigation requests the product screen can issue. Each private data class pairs one
 * action ID from the navigation graph with the arguments its destination reads, and the companion
 * object is the only way to create them, returning plain NavDirections. A caller hands the result
 * to a navigation controller, which follows actionId and copies arguments into the destination.
 * Argument keys are string literals that must match the argument names declared in the graph, and
 * a mismatch is not caught at compile time. Object-typed values are stored as Parcelable when
 * their class implements it, otherwise as Serializable.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.SpecificationPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFrom
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

/**
 * The private constructor means the class itself is never instantiated, so callers go through the
 * companion factories.
 */
class ProductAbFragmentDirections private constructor() {
  private data class DocumentsAction(
    private val productId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_documents

    /**
     * A new Bundle is built on every read, taking the current field values at that moment.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentDocuments(productId=$productId)"
  }

  /**
   * The default values here match those in selfAction, so the optional arguments mean the same
   * thing whichever path creates the object.
   */
  private data class SelfAction(
    private val productId: String,
    private val recommendationBlockId: String? = null,
    private val referrer: ScreenType = ScreenType.OTHER,
    private val fromDetailed: String? = null,
    private val fromDetailedElementId: String? = null,
    private val searchResultOpenEvent: SearchResultOpenEvent? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("recommendationBlockId", this.recommendationBlockId)
        // The test is on the declared class, not on the referrer instance, so every call takes the
        // same branch. If ScreenType implements neither interface, no referrer key is written and
        // no error is raised.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
          result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          result.putSerializable("referrer", this.referrer as Serializable)
        }
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("fromDetailedElementId", this.fromDetailedElementId)
        // The nullable casts let a null event be stored under the key as null instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
          result.putParcelable("searchResultOpenEvent", this.searchResultOpenEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
          result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as Serializable?)
        }
        return result
      }

    override fun toString(): String =
      "ActionProductAbFragmentSelf(productId=$productId, recommendationBlockId=$recommendationBlockId, " +
        "referrer=$referrer, fromDetailed=$fromDetailed, fromDetailedElementId=$fromDetailedElementId, " +
        "searchResultOpenEvent=$searchResultOpenEvent)"
  }

  private data class SpecificationAction(
    private val productId: String,
    private val specifications: Array<SpecificationPage>,
    private val productDigitalId: String?,
    private val productSku: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_specification

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        // putParcelableArray accepts this array only because SpecificationPage is Parcelable. An
        // empty array is stored as it is.
        result.putParcelableArray("specifications", this.specifications)
        result.putString("productDigitalId", this.productDigitalId)
        result.putString("productSku", this.productSku)
        return result
      }

    /**
     * Arrays.toString lists the elements, whereas plain string interpolation of an array would
     * print only its type and hash.
     */
    override fun toString(): String =
      "ActionProductAbFragmentSpecification(productId=$productId, specifications=" +
        Arrays.toString(specifications) + ", productDigitalId=$productDigitalId, productSku=$productSku)"
  }

  private data class ToAddMediaAction(
    private val from: AddMediaFrom,
    private val product: ProductLight
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_add_media_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike SelfAction, a type that implements neither interface throws
        // UnsupportedOperationException here. The exception comes when arguments is read during
        // navigation, not when the object is constructed.
        if (Parcelable::class.java.isAssignableFrom(AddMediaFrom::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddMediaFrom::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          throw UnsupportedOperationException(AddMediaFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same choice is made separately for product, so each value can fail on its own.
        if (Parcelable::class.java.isAssignableFrom(ProductLight::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductLight::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(ProductLight::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentToAddMediaFragment(from=$from, product=$product)"
  }

  /**
   * A null description or title is still written, so the destination finds the key present with a
   * null value.
   */
  private data class ToDescriptionAction(
    private val productId: String,
    private val description: String?,
    private val title: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_description

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("description", this.description)
        result.putString("title", this.title)
        return result
      }

    override fun toString(): String =
      "ActionProductAbFragmentToDescription(productId=$productId, description=$description, title=$title)"
  }

  private data class ToDiscussionsAction(
    private val productId: String,
    private val productSku: String?,
    private val position: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_discussions

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("productSku", this.productSku)
        // position is passed through unchanged, and nothing here checks its range.
        result.putInt("position", this.position)
        return result
      }

    override fun toString(): String =
      "ActionProductAbFragmentToDiscussions(productId=$productId, productSku=$productSku, position=$position)"
  }

  private data class ToGiftAction(
    private val gift: Gift
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_gift_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // gift is the only argument, so if Gift is neither Parcelable nor Serializable this action
        // cannot produce a Bundle at all.
        if (Parcelable::class.java.isAssignableFrom(Gift::class.java)) {
          result.putParcelable("gift", this.gift as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Gift::class.java)) {
          result.putSerializable("gift", this.gift as Serializable)
        } else {
          throw UnsupportedOperationException(Gift::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentToGiftFragment(gift=$gift)"
  }

  private data class ToCatalogAction(
    private val catalogArgs: CatalogArgs
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_nav_graph_child_catalog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // catalogArgs follows the same Parcelable-then-Serializable order as gift. Failure is an
        // exception, never an omitted key.
        if (Parcelable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
          result.putParcelable("catalogArgs", this.catalogArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
          result.putSerializable("catalogArgs", this.catalogArgs as Serializable)
        } else {
          throw UnsupportedOperationException(CatalogArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentToNavGraphChildCatalog(catalogArgs=$catalogArgs)"
  }

  private data class ToSearchAction(
    private val searchWord: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_nav_graph_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null searchWord is written as a null value under the key, not left out.
        result.putString("searchWord", this.searchWord)
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentToNavGraphSearch(searchWord=$searchWord)"
  }

  private data class ToTagsAction(
    private val tags: Array<TagPageGroup>
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_nav_graph_tags

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keeps a reference to this same array, so changes made to it before navigation
        // reach the destination.
        result.putParcelableArray("tags", this.tags)
        return result
      }

    override fun toString(): String = "ActionProductAbFragmentToNavGraphTags(tags=" + Arrays.toString(tags) + ")"
  }

  /**
   * Mixes object and primitive values: product and priceSwitcherIsSale go through the interface
   * check, while inCart and position do not.
   */
  private data class ToReviewsAction(
    private val product: ProductLight,
    private val inCart: Boolean,
    private val priceSwitcherIsSale: SwitcherSaleValue,
    private val position: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_product_ab_fragment_to_reviews_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProductLight::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductLight::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(ProductLight::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Boolean and int values use typed putters and cannot fail.
        result.putBoolean("inCart", this.inCart)
        if (Parcelable::class.java.isAssignableFrom(SwitcherSaleValue::class.java)) {
          result.putParcelable("priceSwitcherIsSale", this.priceSwitcherIsSale as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SwitcherSaleValue::class.java)) {
          result.putSerializable("priceSwitcherIsSale", this.priceSwitcherIsSale as Serializable)
        } else {
          throw UnsupportedOperationException(SwitcherSaleValue::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("position", this.position)
        return result
      }

    override fun toString(): String =
      "ActionProductAbFragmentToReviewsFragment(product=$product, inCart=$inCart, " +
        "priceSwitcherIsSale=$priceSwitcherIsSale, position=$position)"
  }

  /**
   * Every factory returns NavDirections, so callers cannot depend on the private classes. Each one
   * forwards its parameters in declaration order.
   */
  companion object {
    fun documentsAction(productId: String): NavDirections = DocumentsAction(productId)

    /**
     * Only productId is required. For example, selfAction("42") sends referrer OTHER and null for
     * the other four keys.
     */
    fun selfAction(
      productId: String,
      recommendationBlockId: String? = null,
      referrer: ScreenType = ScreenType.OTHER,
      fromDetailed: String? = null,
      fromDetailedElementId: String? = null,
      searchResultOpenEvent: SearchResultOpenEvent? = null
    ): NavDirections = SelfAction(
        productId, recommendationBlockId, referrer, fromDetailed, fromDetailedElementId,
            searchResultOpenEvent)

    /**
     * The array is stored by reference, not copied, both here and in tagsAction.
     */
    fun specificationAction(
      productId: String,
      specifications: Array<SpecificationPage>,
      productDigitalId: String?,
      productSku: String?
    ): NavDirections = SpecificationAction(productId, specifications, productDigitalId, productSku)

    fun toAddMediaAction(from: AddMediaFrom, product: ProductLight): NavDirections =
        ToAddMediaAction(from, product)

    fun descriptionAction(
      productId: String,
      description: String?,
      title: String?
    ): NavDirections = ToDescriptionAction(productId, description, title)

    fun discussionsAction(
      productId: String,
      productSku: String?,
      position: Int
    ): NavDirections = ToDiscussionsAction(productId, productSku, position)

    fun giftAction(gift: Gift): NavDirections = ToGiftAction(gift)

    fun catalogAction(catalogArgs: CatalogArgs): NavDirections = ToCatalogAction(catalogArgs)

    fun searchAction(searchWord: String?): NavDirections = ToSearchAction(searchWord)

    fun tagsAction(tags: Array<TagPageGroup>): NavDirections = ToTagsAction(tags)

    /**
     * inCart and position are forwarded as primitives, while product and priceSwitcherIsSale may
     * throw later when arguments is read.
     */
    fun reviewsAction(
      product: ProductLight,
      inCart: Boolean,
      priceSwitcherIsSale: SwitcherSaleValue,
      position: Int
    ): NavDirections = ToReviewsAction(product, inCart, priceSwitcherIsSale, position)
  }
}
