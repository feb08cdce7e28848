/*
 * Lists five Informer types: a default plus success, error, info and attention.
 */
package com.zenderia.ui.controls.informer

/**
 * Тип Informer
 */
public enum class InformerType {
    Default, Success, Error, Info, Attention
}
