/*
 * Carries the price, currency and title of a product card's info block, plus an optional discount,
 * relative price, old price, rating, rating count and noAuthInfo, with value equality written by
 * hand. The optional fields default to null and titleLines defaults to 3. equals, hashCode and
 * toString each cover all ten properties in declaration order. A property added to the class must
 * be added to all three, or equal instances could hash differently.
 */
package app.productcard

/**
 * noAuthInfo is a plain parameter copied into a body property rather than declared as a
 * constructor property, yet it still counts for equality, hashing and printing.
 */
class ProductInfoParams constructor(
        val price: Int?,
        val currency: String,
        val title: String,
        val discount: String? = null,
        val relativePrice: String? = null,
        val oldPrice: Int? = null,
        val rating: Float? = null,
        val ratingCount: Int? = null,
        val titleLines: Int = 3,
        noAuthInfo: NoAuthInfo? = null,
) {
        // The constructor argument is kept as given.
        val noAuthInfo: NoAuthInfo? = noAuthInfo

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductInfoParams) return false

                // price and oldPrice are Int?, so != compares their values with equals, and null
                // only matches null.
                if (price != other.price) return false
                if (currency != other.currency) return false
                if (title != other.title) return false
                if (discount != other.discount) return false
                if (relativePrice != other.relativePrice) return false
                if (oldPrice != other.oldPrice) return false
                if (rating != other.rating) return false
                if (ratingCount != other.ratingCount) return false
                if (titleLines != other.titleLines) return false
                // noAuthInfo is compared like the other fields.
                if (noAuthInfo != other.noAuthInfo) return false
                return true
        }

        override fun hashCode(): Int {
                // The hash starts from price, or 0 when it is null, and each later field is folded
                // in as 31 * result + its hash. For example, price 100 gives 3100 plus the
                // currency hash before title is added. Int overflow simply wraps.
                var result = price?.hashCode() ?: 0
                result = 31 * result + currency.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + (discount?.hashCode() ?: 0)
                result = 31 * result + (relativePrice?.hashCode() ?: 0)
                result = 31 * result + (oldPrice?.hashCode() ?: 0)
                result = 31 * result + (rating?.hashCode() ?: 0)
                result = 31 * result + (ratingCount?.hashCode() ?: 0)
                // titleLines is non-null, so it is hashed directly without a null fallback.
                result = 31 * result + titleLines.hashCode()
                result = 31 * result + (noAuthInfo?.hashCode() ?: 0)
                return result
        }

        /**
         * noAuthInfo prints as it was passed to the constructor.
         */
        override fun toString(): String {
                return "ProductInfoParams(price=$price" +
                        ", currency=$currency" +
                        ", title=$title" +
                        ", discount=$discount" +
                        ", relativePrice=$relativePrice" +
                        ", oldPrice=$oldPrice" +
                        ", rating=$rating" +
                        ", ratingCount=$ratingCount" +
                        ", titleLines=$titleLines" +
                        ", noAuthInfo=$noAuthInfo)"
        }
}
