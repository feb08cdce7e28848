/*
 * Declares an empty marker interface for product types, with no members.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

interface ProductType
