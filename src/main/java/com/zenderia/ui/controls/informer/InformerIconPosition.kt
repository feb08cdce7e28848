package com.zenderia.ui.controls.informer

/**
 * Позиции иконки в Informer.
 */
public enum class InformerIconPosition {
    /**
     * Only two icon positions; there is no Bottom option.
     */
    Top, Center
}
