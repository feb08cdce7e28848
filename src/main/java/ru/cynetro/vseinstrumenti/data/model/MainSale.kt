/*
 * Groups a typed, titled list of products under one id.
 */
package ru.cynetro.vseinstrumenti.data.model

data class MainSale(
  val id: String,
  val type: String,
  val title: String,
  val products: List<Product>
)
