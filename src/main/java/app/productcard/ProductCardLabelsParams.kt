/*
 * Holds a product card's ad and free-delivery flags, optional nameplate params and two click
 * callbacks, with value equality written by hand. equals, hashCode and toString all go through the
 * same five properties in the same order, so equal instances also hash alike.
 */
package app.productcard

import app.action.ActionCallback

class ProductCardLabelsParams constructor(
        val isAd: Boolean,
        val isFreeDelivery: Boolean,
        val nameplateParams: NameplateParams?,
        val onAdClick: ActionCallback,
        val onFreeDeliveryClick: ActionCallback,
) {
        /**
         * The callbacks take part in equality through their own equals, so two instances with
         * identical flags but distinct callback objects can compare unequal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductCardLabelsParams) return false

                if (isAd != other.isAd) return false
                if (isFreeDelivery != other.isFreeDelivery) return false
                if (nameplateParams != other.nameplateParams) return false
                if (onAdClick != other.onAdClick) return false
                if (onFreeDeliveryClick != other.onFreeDeliveryClick) return false

                return true
        }

        override fun hashCode(): Int {
                var result = isAd.hashCode()
                result = 31 * result + isFreeDelivery.hashCode()
                // A null nameplateParams adds 0, so two instances that both lack it still hash
                // alike, in line with equals treating two nulls as equal.
                result = 31 * result + (nameplateParams?.hashCode() ?: 0)
                result = 31 * result + onAdClick.hashCode()
                result = 31 * result + onFreeDeliveryClick.hashCode()
                return result
        }

        override fun toString(): String {
                return "ProductCardLabelsParams(isAd=$isAd" +
                        ", isFreeDelivery=$isFreeDelivery" +
                        ", nameplateParams=$nameplateParams" +
                        ", onAdClick=$onAdClick" +
                        ", onFreeDeliveryClick=$onFreeDeliveryClick)"
        }
}
