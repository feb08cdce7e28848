/*
 * Defines the two Informer sizes, small and medium.
 */
package com.zenderia.ui.controls.informer

/**
 * Размеры Informer.
 */
public enum class InformerSize {
    Small, Medium
}
