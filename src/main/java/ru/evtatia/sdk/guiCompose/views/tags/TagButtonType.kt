package ru.evtatia.sdk.guiCompose.views.tags

/**
 * Visual types of tag buttons
 */
enum class TagButtonType {
    /**
     * Normal button type. Accent background, inverse text color
     */
    NORMAL,

    /**
     * Faded button type. Faded accent background, accent text color
     */
    FADE,

    /**
     * Border button type. Transparent background with border, accent text color
     */
    STROKE,

    /**
     * Inverse button type. Inverse background, accent text color
     */
    INVERSE
}
