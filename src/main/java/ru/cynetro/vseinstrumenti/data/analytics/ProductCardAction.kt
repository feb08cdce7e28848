/*
 * Product-card actions, each bound to a snake_case string that toString returns, so "$action" for
 * PICTURE_SWIPE gives "picture_swipe". Every string is the constant name in lowercase, so
 * name.lowercase() equals value for each entry. valueOf still matches constant names, not these
 * strings.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ProductCardAction(val value: String) {
    CLICK_BACK("click_back"),
    SBER_INFO_CLICK("sber_info_click"),
    DETAILED_SPECIFICATION_CLICK("detailed_specification_click"),
    GUARANTEE_CLICK("guarantee_click"),
    DETAILED_DESCRIPTION_CLICK("detailed_description_click"),
    QUESTIONS_CLICK_MORE("questions_click_more"),
    DOCUMENTATION_CLICK("documentation_click"),
    PICTURE_CLICK("picture_click"),
    /**
     * Swipe and click on the same media carry separate strings, so PICTURE_SWIPE and PICTURE_CLICK
     * are reported as different actions.
     */
    PICTURE_SWIPE("picture_swipe"),
    VIDEO_SWIPE("video_swipe"),
    VIDEO_CLICK("video_click"),
    ADD_PICTURE_CLICK("add_picture_click"),
    COMMON_PARAMETERS("common_parameters"),
    PACKAGING_PARAMETERS("packaging_parameters"),
    NO_SPECIFICATIONS_BUTTON_CLICK("no_specifications_button_click"),
    MORE_SPECIFICATIONS_CLICK("more_specifications_click"),
    COMMERCE_BANNER_CLICK("commerce_banner_click"),
    PREVIEW_CLICK("preview_click"),
    /**
     * The review entries from here down to ALL_REVIEWS_CLICK each have their own string. A like
     * and a dislike, for example, are never folded into one value.
     */
    REVIEWS_SWIPE("reviews_swipe"),
    REVIEW_LIKE("review_like"),
    REVIEW_DISLIKE("review_dislike"),
    REVIEW_ORDER("review_order"),
    REVIEW_FILTER("review_filter"),
    REVIEW_REPLY_SEND("review_reply_send"),
    REVIEW_SEND("review_send"),
    ALL_REVIEWS_CLICK("all_reviews_click"),
    REVIEW_FIELD_FILLED("review_field_filled"),
    FEEDBACK_CLICK("feedback_click"),
    WRITE_REVIEW("write_review"),
    /**
     * IMAGE_OPEN and VIDEO_OPEN use strings distinct from PICTURE_CLICK and VIDEO_CLICK above, so
     * each pair reports as two different actions.
     */
    IMAGE_OPEN("image_open"),
    VIDEO_OPEN("video_open"),
    IMAGE_ADD("image_add"),
    VIDEO_ADD("video_add"),
    CUSTOMER_PHOTOS_CLICK("customer_photos_click"),
    CUSTOMER_VIDEO_CLICK("customer_video_click"),
    CONTENT_SEND("content_send"),
    TAG_CLICK("tag_click"),
    TAGS_ALL_CLICK("tags_all_click"),
    BREADCRUMBS_CLICK("breadcrumbs_click"),
    SIMILAR_LINK_CLICK("similar_link_click"),
    PRODUCT_CODE_CLICK("product_code_click"),
    DISCUSSION("discussion"),
    /**
     * AUTH_CLICK shares the string "auth_click" with LandingB2BAction.AUTH_CLICK. Only the enum
     * type, not the printed string, tells them apart.
     */
    AUTH_CLICK("auth_click");

    override fun toString(): String {
        return value
    }
}
