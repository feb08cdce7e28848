/*
 * Builds the NavDirections objects that the navigation library uses for the app's global actions.
 * Each companion factory takes one screen's arguments and wraps them in a private data class. That
 * class reports a fixed action id and, whenever its arguments property is read, packs its fields
 * into a new Bundle under string keys. A destination reading these arguments has to use the same
 * key strings and the same value kinds. Five properties return ActionOnlyNavDirections, which
 * carry an id and no arguments. Nothing is cached or shared between calls, so every factory call
 * or getter read produces fresh objects.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.product.review.write.IsGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom

/**
 * Works only as a namespace for the companion factories: it is sealed, so it cannot be built
 * directly. The nested classes implement NavDirections and do not extend it, so callers only ever
 * see the NavDirections interface.
 */
sealed class NavGraphDirections {

    /**
     * Every factory here returns the NavDirections interface rather than a concrete type, because
     * the nested classes are private; callers pass the result straight to navigation.
     */
    companion object {

        /**
         * The getter builds a new ActionOnlyNavDirections on each read, with the given number as
         * the action id and an empty argument set. The number is not tied to any R.id name in this
         * code, so searching for a named action will not find it.
         */
        val actionIdOnly1: NavDirections
            get() = ActionOnlyNavDirections(2131361902)

        /**
         * Like the property above: a fresh argument-less direction on each read, using its own
         * numeric action id.
         */
        val actionIdOnly2: NavDirections
            get() = ActionOnlyNavDirections(2131361906)

        /**
         * Both ids are nullable and have no defaults, so callers must pass each one, even if only
         * as null. A null id is still written under its key, as a null string.
         */
        fun comparisonAction(
            productId: String?,
            collectionId: String?
        ): NavDirections {
            return ActionGlobalComparisonFragment(
                productId=productId,
                collectionId=collectionId
            )
        }

        /**
         * All three parameters have defaults, so historyAction() with no arguments yields
         * orderType OrderType.ALL, and the two key strings are stored as nulls in the bundle.
         */
        fun historyAction(
            orderType: OrderType = OrderType.ALL,
            uniqueKey: String? = null,
            uniqueKeyButton: String? = null
        ): NavDirections {
            return ActionGlobalHistoryFragment(
                orderType=orderType,
                uniqueKey=uniqueKey,
                uniqueKeyButton=uniqueKeyButton
            )
        }

        /**
         * Both values are non-null Strings, so the bundle always holds real strings for both keys.
         * For example, holidayAction("7", "Sale") produces holidayId "7" and holidayTitle "Sale".
         */
        fun holidayAction(holidayId: String, holidayTitle: String): NavDirections {
            return ActionGlobalHolidayFragment(holidayId=holidayId,
                holidayTitle=holidayTitle)
        }

        /**
         * Only from is required. With the defaults the bundle carries a null selectedOrganization
         * and showEdmsForNew false. Because from is checked with a throwing branch, a FromScreen
         * that can't be put in a bundle fails when the arguments are read, not when this factory
         * is called.
         */
        fun listOrganizationsAction(
            from: FromScreen,
            selectedOrganization: SelectedOrganization? = null,
            showEdmsForNew: Boolean = false
        ): NavDirections {
            return ActionGlobalListOrganizationsFragment(from=from,
                selectedOrganization=selectedOrganization, showEdmsForNew=showEdmsForNew)
        }

        /**
         * Another argument-less direction built anew on each read from a fixed numeric action id.
         */
        val actionIdOnly3: NavDirections
            get() = ActionOnlyNavDirections(2131361915)

        /**
         * The single CatalogArgs object is passed through whole under the key "catalogArgs"; the
         * destination gets no separate fields.
         */
        fun navGraphChildCatalogAction(catalogArgs: CatalogArgs): NavDirections {
            return ActionGlobalNavGraphChildCatalog(catalogArgs=catalogArgs)
        }

        /**
         * Same parameters, defaults and bundle keys as navGraphProductCardAction, but the result
         * uses the product_ab action id. For example, navGraphProductAbAction("42") stores
         * productId "42", null for the three optional strings and for searchResultOpenEvent,
         * referrer ScreenType.OTHER, typeListing TypeListing.NONE and needTrackGrid false.
         */
        fun navGraphProductAbAction(
            productId: String,
            recommendationBlockId: String? = null,
            manufacturerId: String? = null,
            referrer: ScreenType = ScreenType.OTHER,
            fromDetailed: String? = null,
            fromDetailedElementId: String? = null,
            typeListing: TypeListing = TypeListing.NONE,
            needTrackGrid: Boolean = false,
            searchResultOpenEvent: SearchResultOpenEvent? = null
        ): NavDirections {
            return ActionGlobalNavGraphProductAb(productId=productId,
                recommendationBlockId=recommendationBlockId, manufacturerId=manufacturerId,
                referrer=referrer, fromDetailed=fromDetailed,
                fromDetailedElementId=fromDetailedElementId, typeListing=typeListing,
                needTrackGrid=needTrackGrid, searchResultOpenEvent=searchResultOpenEvent)
        }

        /**
         * Only productId is required. Any argument left out takes the default shown here, and
         * those defaults are written into the bundle, so a destination always finds referrer,
         * typeListing and needTrackGrid keys.
         */
        fun navGraphProductCardAction(
            productId: String,
            recommendationBlockId: String? = null,
            manufacturerId: String? = null,
            referrer: ScreenType = ScreenType.OTHER,
            fromDetailed: String? = null,
            fromDetailedElementId: String? = null,
            typeListing: TypeListing = TypeListing.NONE,
            needTrackGrid: Boolean = false,
            searchResultOpenEvent: SearchResultOpenEvent? = null
        ): NavDirections {
            return ActionGlobalNavGraphProductCard(productId=productId,
                recommendationBlockId=recommendationBlockId, manufacturerId=manufacturerId,
                referrer=referrer, fromDetailed=fromDetailed,
                fromDetailedElementId=fromDetailedElementId, typeListing=typeListing,
                needTrackGrid=needTrackGrid, searchResultOpenEvent=searchResultOpenEvent)
        }

        /**
         * from and referrer have no defaults and are the only values whose types are checked with
         * a throwing branch. The six optional strings all default to null and are stored as null
         * strings when left out.
         */
        fun quickCheckoutAction(
            from: QuickCheckoutFrom,
            referrer: ScreenType,
            fromDetailed: String? = null,
            productId: String? = null,
            promocodeName: String? = null,
            productDigitalId: String? = null,
            sku: String? = null,
            saleId: String? = null
        ): NavDirections {
            return ActionGlobalNavGraphQuickCheckout(from=from, referrer=referrer,
                fromDetailed=fromDetailed, productId=productId, promocodeName=promocodeName,
                productDigitalId=productDigitalId, sku=sku, saleId=saleId)
        }

        /**
         * A fresh argument-less direction on each read, with its own numeric action id.
         */
        val actionIdOnly4: NavDirections
            get() = ActionOnlyNavDirections(2131361925)

        /**
         * Both values are required non-null Strings, stored under "workTypeId" and "title".
         */
        fun workTypeCatalogAction(workTypeId: String, title: String): NavDirections {
            return ActionGlobalNavGraphWorkTypeCatalog(workTypeId=workTypeId,
                title=title)
        }

        /**
         * A fresh argument-less direction on each read, with its own numeric action id.
         */
        val actionIdOnly5: NavDirections
            get() = ActionOnlyNavDirections(2131361927)

        /**
         * Takes the same uniqueKey and uniqueKeyButton pair as historyAction, with the same null
         * defaults, but requires an orderId and uses the order action id.
         */
        fun orderAction(
            orderId: String,
            uniqueKey: String? = null,
            uniqueKeyButton: String? = null
        ): NavDirections {
            return ActionGlobalOrderFragment(orderId=orderId, uniqueKey=uniqueKey,
                uniqueKeyButton=uniqueKeyButton)
        }

        /**
         * Both values are required; for example, promoAction("5", "Tools") gives promoId "5" and
         * promoTitle "Tools".
         */
        fun promoAction(promoId: String, promoTitle: String): NavDirections {
            return ActionGlobalPromoFragment(promoId=promoId, promoTitle=promoTitle)
        }

        /**
         * The parameter is named id, so the bundle key is the plain string "id".
         */
        fun promocodeAction(id: String): NavDirections {
            return ActionGlobalPromocodeFragment(id=id)
        }

        /**
         * Every parameter has a default. startMain is the only Boolean that defaults to true, so
         * regionsAction() writes startMain true, the other four flags false, and nulls for
         * deferredRedirect and from.
         */
        fun regionsAction(
            deferredRedirect: Redirect? = null,
            isFirstTime: Boolean = false,
            showBottomNav: Boolean = false,
            isNeedBackArrow: Boolean = false,
            isFromCheckout: Boolean = false,
            startMain: Boolean = true,
            from: String? = null
        ): NavDirections {
            return ActionGlobalRegionsFragment(deferredRedirect=deferredRedirect,
                isFirstTime=isFirstTime, showBottomNav=showBottomNav,
                isNeedBackArrow=isNeedBackArrow, isFromCheckout=isFromCheckout,
                startMain=startMain, from=from)
        }

        /**
         * referrer defaults to ScreenType.OTHER, and the three strings are required and non-null.
         */
        fun relatedProductsAction(
            redirectId: String,
            productId: String,
            title: String,
            referrer: ScreenType = ScreenType.OTHER
        ): NavDirections {
            return ActionGlobalRelatedProductsFragment(redirectId=redirectId,
                productId=productId, title=title, referrer=referrer)
        }

        /**
         * productId has no default even though it is nullable, so callers must pass it explicitly.
         * type is the value checked with a throwing branch.
         */
        fun requestsAction(type: RequestType, productId: String?): NavDirections {
            return ActionGlobalRequestsFragment(type=type, productId=productId)
        }

        /**
         * The whole PaymentButton object travels under "paymentButton". A type that can't be put
         * in a bundle throws when the arguments are read.
         */
        fun selectPaymentTypeAction(paymentButton: PaymentButton): NavDirections {
            return ActionGlobalSelectPaymentTypeFragment(paymentButton=paymentButton)
        }

        /**
         * Both productId and selectedShop are nullable with no defaults. Only from is checked with
         * a throwing branch.
         */
        fun selfDeliveryMapAction(
            from: SelfDeliveryFrom,
            productId: String?,
            selectedShop: DrataDex?
        ): NavDirections {
            return ActionGlobalSelfDeliveryMapFragment(from=from, productId=productId,
                selectedShop=selectedShop)
        }

        /**
         * rating defaults to -1.0F and isGoodWithPromoForReview defaults to
         * IsGoodWithPromoForReview.NULL. Both defaults are written to the bundle as they are, so
         * the destination always finds a rating float and that key.
         */
        fun writeReviewAction(
            productId: String,
            from: ScreenType,
            sku: String? = null,
            digitalId: String? = null,
            isGoodWithPromoForReview: IsGoodWithPromoForReview =
                IsGoodWithPromoForReview.NULL,
            rating: Float = -1.0F
        ): NavDirections {
            return ActionGlobalWriteReviewFragment(productId=productId, from=from, sku=sku,
                digitalId=digitalId, isGoodWithPromoForReview=isGoodWithPromoForReview,
                rating=rating)
        }
    }

    /**
     * As a data class, it gets equals and hashCode from its two ids, so two directions built from
     * the same ids compare equal. The same holds for every nested direction class below.
     */
    private data class ActionGlobalComparisonFragment(
        val productId: String?,
        val collectionId: String?
    ) : NavDirections {
        /**
         * Set once per instance from a named action id, so every instance of this class reports
         * the same id whatever its arguments.
         */
        override val actionId: Int = R.id.action_global_comparisonFragment

        /**
         * This is a computed property: each read builds a new Bundle from the current fields, so
         * changing a returned Bundle has no effect on later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("collectionId", this.collectionId)
                return result
            }
    }

    /**
     * orderType is non-null, while the two key strings may be null.
     */
    private data class ActionGlobalHistoryFragment(
        val orderType: OrderType,
        val uniqueKey: String?,
        val uniqueKeyButton: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_historyFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check is made on the declared class, not on the value, so for a given
                // build the branch taken is the same on every call. Parcelable is tried first, so
                // a type that implements both interfaces is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType as java.io.Serializable)
                }
                // Bundle accepts null string values, so a null uniqueKey still creates the key,
                // holding null.
                result.putString("uniqueKey", this.uniqueKey)
                result.putString("uniqueKeyButton", this.uniqueKeyButton)
                return result
            }
    }

    /**
     * Holds two plain strings and needs no type checks, so its arguments getter cannot throw.
     */
    private data class ActionGlobalHolidayFragment(
        val holidayId: String,
        val holidayTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_holidayFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("holidayId", this.holidayId)
                result.putString("holidayTitle", this.holidayTitle)
                return result
            }
    }

    /**
     * Mixes a required from, a nullable organization and a Boolean that is always written.
     */
    private data class ActionGlobalListOrganizationsFragment(
        val from: FromScreen,
        val selectedOrganization: SelectedOrganization?,
        val showEdmsForNew: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_listOrganizationsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Branch order: Parcelable first, then Serializable, then a throw. So from either
                // goes into the bundle or stops the arguments read with an exception.
                if (Parcelable::class.java.isAssignableFrom(FromScreen::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FromScreen::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    // Thrown from inside the arguments getter, so it happens when navigation reads
                    // the arguments, not when listOrganizationsAction is called. The half-filled
                    // bundle is dropped because the getter never returns.
                    throw UnsupportedOperationException(FromScreen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast is to a nullable type, so a null selectedOrganization passes the cast
                // and is stored as null. If the type is neither Parcelable nor Serializable, this
                // key is left out and nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
                    result.putParcelable("selectedOrganization",
                        this.selectedOrganization as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
                    result.putSerializable("selectedOrganization",
                        this.selectedOrganization as Serializable?)
                }
                // Booleans go in with putBoolean, so this key is always present, holding true or
                // false.
                result.putBoolean("showEdmsForNew", this.showEdmsForNew)
                return result
            }
    }

    /**
     * Has one argument, and its getter either stores it or throws, so a returned bundle always has
     * "catalogArgs".
     */
    private data class ActionGlobalNavGraphChildCatalog(
        val catalogArgs: CatalogArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_nav_graph_child_catalog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // catalogArgs is non-null, so the cast to the non-null Parcelable type is checked
                // only for type, never for null.
                if (Parcelable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
                    result.putParcelable("catalogArgs", this.catalogArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
                    result.putSerializable("catalogArgs", this.catalogArgs as Serializable)
                } else {
                    // Reached only if CatalogArgs is neither Parcelable nor Serializable; the
                    // exception surfaces when the arguments are read.
                    throw UnsupportedOperationException(CatalogArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The nine fields match navGraphProductAbAction's parameters one for one, and the factory
     * passes each by name.
     */
    private data class ActionGlobalNavGraphProductAb(
        val productId: String,
        val recommendationBlockId: String?,
        val manufacturerId: String?,
        val referrer: ScreenType,
        val fromDetailed: String?,
        val fromDetailedElementId: String?,
        val typeListing: TypeListing,
        val needTrackGrid: Boolean,
        val searchResultOpenEvent: SearchResultOpenEvent?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_nav_graph_product_ab

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("recommendationBlockId", this.recommendationBlockId)
                result.putString("manufacturerId", this.manufacturerId)
                // For referrer and typeListing there is no throwing branch: a type that is neither
                // interface leaves its key out of the bundle without any error.
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("referrer", this.referrer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("referrer", this.referrer as Serializable)
                }
                result.putString("fromDetailed", this.fromDetailed)
                result.putString("fromDetailedElementId", this.fromDetailedElementId)
                if (Parcelable::class.java.isAssignableFrom(TypeListing::class.java)) {
                    result.putParcelable("typeListing", this.typeListing as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TypeListing::class.java)) {
                    result.putSerializable("typeListing", this.typeListing as Serializable)
                }
                result.putBoolean("needTrackGrid", this.needTrackGrid)
                // Unlike the other Parcelable branches, there is no cast here. Passing
                // SearchResultOpenEvent? straight to putParcelable only compiles if that type is
                // Parcelable, so this is the branch that runs, and a null event is stored as null.
                if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
                    result.putParcelable("searchResultOpenEvent", this.searchResultOpenEvent)
                } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
                    result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as
                        Serializable?)
                }
                return result
            }
    }

    /**
     * Has the same fields, keys and branch logic as ActionGlobalNavGraphProductAb and differs only
     * in the action id, so a change to one key set needs the same change in the other.
     */
    private data class ActionGlobalNavGraphProductCard(
        val productId: String,
        val recommendationBlockId: String?,
        val manufacturerId: String?,
        val referrer: ScreenType,
        val fromDetailed: String?,
        val fromDetailedElementId: String?,
        val typeListing: TypeListing,
        val needTrackGrid: Boolean,
        val searchResultOpenEvent: SearchResultOpenEvent?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_nav_graph_product_card

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("recommendationBlockId", this.recommendationBlockId)
                result.putString("manufacturerId", this.manufacturerId)
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("referrer", this.referrer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("referrer", this.referrer as Serializable)
                }
                result.putString("fromDetailed", this.fromDetailed)
                result.putString("fromDetailedElementId", this.fromDetailedElementId)
                if (Parcelable::class.java.isAssignableFrom(TypeListing::class.java)) {
                    result.putParcelable("typeListing", this.typeListing as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TypeListing::class.java)) {
                    result.putSerializable("typeListing", this.typeListing as Serializable)
                }
                result.putBoolean("needTrackGrid", this.needTrackGrid)
                // As in the product_ab class, there is no cast, so the Parcelable branch is the
                // one that runs, and a null event is stored under the key as null.
                if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
                    result.putParcelable("searchResultOpenEvent", this.searchResultOpenEvent)
                } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
                    result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as
                        Serializable?)
                }
                return result
            }
    }

    /**
     * Two typed values come first, and then six nullable strings that are stored without any
     * checks.
     */
    private data class ActionGlobalNavGraphQuickCheckout(
        val from: QuickCheckoutFrom,
        val referrer: ScreenType,
        val fromDetailed: String?,
        val productId: String?,
        val promocodeName: String?,
        val productDigitalId: String?,
        val sku: String?,
        val saleId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_nav_graph_quick_checkout

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // from and referrer each have a throwing else branch here. The referrer check in
                // the product classes has none, so this direction is stricter about the same
                // ScreenType.
                if (Parcelable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(QuickCheckoutFrom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // ScreenType is checked again on every read. The exception can only occur if
                // ScreenType is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("referrer", this.referrer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("referrer", this.referrer as Serializable)
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These puts run only after both typed values are stored, because a throw above
                // exits the getter first.
                result.putString("fromDetailed", this.fromDetailed)
                result.putString("productId", this.productId)
                result.putString("promocodeName", this.promocodeName)
                result.putString("productDigitalId", this.productDigitalId)
                result.putString("sku", this.sku)
                result.putString("saleId", this.saleId)
                return result
            }
    }

    /**
     * Holds two non-null strings and has no type checks, so its arguments getter cannot throw.
     */
    private data class ActionGlobalNavGraphWorkTypeCatalog(
        val workTypeId: String,
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_nav_graph_work_type_catalog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("workTypeId", this.workTypeId)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * orderId is required, while the two key strings may be null and are stored even when null.
     */
    private data class ActionGlobalOrderFragment(
        val orderId: String,
        val uniqueKey: String?,
        val uniqueKeyButton: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_orderFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("orderId", this.orderId)
                result.putString("uniqueKey", this.uniqueKey)
                result.putString("uniqueKeyButton", this.uniqueKeyButton)
                return result
            }
    }

    /**
     * Holds two plain strings written as they are under "promoId" and "promoTitle".
     */
    private data class ActionGlobalPromoFragment(
        val promoId: String,
        val promoTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_promoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("promoId", this.promoId)
                result.putString("promoTitle", this.promoTitle)
                return result
            }
    }

    /**
     * Has a single string argument stored under the key "id".
     */
    private data class ActionGlobalPromocodeFragment(
        val id: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_promocodeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    /**
     * Holds one nullable object, five Booleans and a nullable string. Only deferredRedirect needs
     * a type check.
     */
    private data class ActionGlobalRegionsFragment(
        val deferredRedirect: Redirect?,
        val isFirstTime: Boolean,
        val showBottomNav: Boolean,
        val isNeedBackArrow: Boolean,
        val isFromCheckout: Boolean,
        val startMain: Boolean,
        val from: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_regionsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // deferredRedirect is cast to a nullable type, so a missing redirect is stored as
                // null. If Redirect is neither interface, the key is left out and nothing is
                // thrown.
                if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
                    result.putParcelable("deferredRedirect", this.deferredRedirect as
                        Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
                    result.putSerializable("deferredRedirect", this.deferredRedirect as
                        Serializable?)
                }
                // The five flags are always written, so a destination finds each key whether the
                // value is true or false.
                result.putBoolean("isFirstTime", this.isFirstTime)
                result.putBoolean("showBottomNav", this.showBottomNav)
                result.putBoolean("isNeedBackArrow", this.isNeedBackArrow)
                result.putBoolean("isFromCheckout", this.isFromCheckout)
                result.putBoolean("startMain", this.startMain)
                result.putString("from", this.from)
                return result
            }
    }

    /**
     * Holds three required strings and a referrer whose type check has no throwing branch.
     */
    private data class ActionGlobalRelatedProductsFragment(
        val redirectId: String,
        val productId: String,
        val title: String,
        val referrer: ScreenType
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_relatedProductsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("redirectId", this.redirectId)
                result.putString("productId", this.productId)
                result.putString("title", this.title)
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("referrer", this.referrer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("referrer", this.referrer as Serializable)
                }
                return result
            }
    }

    /**
     * In this getter, productId is written before type. If the type check throws, that entry is
     * lost along with the whole bundle.
     */
    private data class ActionGlobalRequestsFragment(
        val type: RequestType,
        val productId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_requestsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A nullable productId is still stored under its key, as a null string.
                result.putString("productId", this.productId)
                if (Parcelable::class.java.isAssignableFrom(RequestType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RequestType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(RequestType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Has one argument, and the getter either stores it under "paymentButton" or throws.
     */
    private data class ActionGlobalSelectPaymentTypeFragment(
        val paymentButton: PaymentButton
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_selectPaymentTypeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaymentButton::class.java)) {
                    result.putParcelable("paymentButton", this.paymentButton as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentButton::class.java)) {
                    result.putSerializable("paymentButton", this.paymentButton as Serializable)
                } else {
                    // Reached only if PaymentButton is neither Parcelable nor Serializable, and
                    // raised when the arguments are read.
                    throw UnsupportedOperationException(PaymentButton::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * selectedShop is checked without a throwing branch, while from is checked with one.
     */
    private data class ActionGlobalSelfDeliveryMapFragment(
        val from: SelfDeliveryFrom,
        val productId: String?,
        val selectedShop: DrataDex?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_selfDeliveryMapFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // productId and selectedShop are written before from is checked, so they are lost
                // if that check throws.
                result.putString("productId", this.productId)
                if (Parcelable::class.java.isAssignableFrom(DrataDex::class.java)) {
                    result.putParcelable("selectedShop", this.selectedShop as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DrataDex::class.java)) {
                    result.putSerializable("selectedShop", this.selectedShop as Serializable?)
                }
                // from is non-null, so the cast can fail only on type, never on null.
                if (Parcelable::class.java.isAssignableFrom(SelfDeliveryFrom::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelfDeliveryFrom::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(SelfDeliveryFrom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Holds six fields. ScreenType is stored under the key "from", not "referrer" as in the other
     * classes that use it.
     */
    private data class ActionGlobalWriteReviewFragment(
        val productId: String,
        val from: ScreenType,
        val sku: String?,
        val digitalId: String?,
        val isGoodWithPromoForReview: IsGoodWithPromoForReview,
        val rating: Float
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_writeReviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("sku", this.sku)
                result.putString("digitalId", this.digitalId)
                // isGoodWithPromoForReview is non-null (its default is
                // IsGoodWithPromoForReview.NULL), so the non-null cast applies. If the type is
                // neither interface, the key is left out without any error.
                if (Parcelable::class.java.isAssignableFrom(IsGoodWithPromoForReview::class.java)) {
                    result.putParcelable("isGoodWithPromoForReview",
                        this.isGoodWithPromoForReview as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IsGoodWithPromoForReview::class.java)) {
                    result.putSerializable("isGoodWithPromoForReview",
                        this.isGoodWithPromoForReview as Serializable)
                }
                // This is the same ScreenType check as elsewhere, but here it ends in a throw, so
                // a type that can't be put in a bundle stops the arguments read.
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putFloat stores the value exactly, so the default -1.0F arrives as -1.0
                // alongside any real rating value.
                result.putFloat("rating", this.rating)
                return result
            }
    }
}
