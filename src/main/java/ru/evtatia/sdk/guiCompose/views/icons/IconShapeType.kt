package ru.evtatia.sdk.guiCompose.views.icons

/**
 * Represents types of icon shape.
 */
public enum class IconShapeType {
    /**
     * Declaration order fixes each value's ordinal; reordering changes ordinal-based mappings.
     */
    CIRCLE,
    ROUNDED_CORNER,
    RECTANGLE
}
