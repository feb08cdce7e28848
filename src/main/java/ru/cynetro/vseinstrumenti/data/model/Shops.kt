/*
 * Wraps a list of shops in a single items field.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Shops(val items: ArrayList<Shop>)
