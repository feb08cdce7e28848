/*
 * Tells a primary block action from a secondary one; holds no data.
 */
package ru.cynetro.vseinstrumenti.ui.product

enum class BlockActionType {
  PRIMARY,
  SECONDARY
}
