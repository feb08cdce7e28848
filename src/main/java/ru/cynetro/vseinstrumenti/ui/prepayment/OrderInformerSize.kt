/*
 * Two size variants, S and M, for the order informer.
 */
package ru.cynetro.vseinstrumenti.ui.prepayment

enum class OrderInformerSize { S, M }
