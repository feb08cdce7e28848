package com.zenderia.ui.controls.informer

/**
 * Позиции кнопки в Informer.
 */
public enum class InformerButtonPosition {
    /**
     * Only two placements: below the content or at its end.
     */
    Bottom, End
}
