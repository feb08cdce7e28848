/*
 * Pairs an order amount with the merchant name text shown for it.
 */
package app.spay

data class OrderData(val amount: Amount, val merchantName: TextContent)
