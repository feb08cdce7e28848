/*
 * Reads each main page item's id from the block its itemType selects, and JvmName fixes the Java
 * facade class name.
 */
@file:JvmName("MainPageKt")

package ru.cynetro.vseinstrumenti.data.remote.response

fun MainPageItem.getElementId(): String? =
    when (this.itemType) {
        MainPageItemType.BANNER_SLIDER -> this.bannerBlock?.id
        MainPageItemType.ORDERS_AND_SALES_FEED -> this.ordersAndSalesFeedBlock?.id
        MainPageItemType.POPULAR_CATEGORIES -> this.popularCategoriesBlock?.id
        MainPageItemType.MAKES -> this.makesBlock?.id
        MainPageItemType.ADVANTAGES -> this.advantagesBlock?.id
        MainPageItemType.OUR_ACTIONS -> this.ourActionsBlock?.id
        MainPageItemType.CATEGORY_WITH_SUBCATEGORIES -> this.subcategoriesBlock?.id
        MainPageItemType.PROMO_PRODUCT_BLOCK,
        MainPageItemType.PRODUCT_BLOCK -> this.productBlock?.id
        MainPageItemType.STREAMS -> this.streamsBlock?.id
        // Dividers carry no block, so no id, and other types give null when their block is
        // missing.
        MainPageItemType.DIVIDER -> null
    }
