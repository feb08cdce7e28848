package app.productcard

/**
 * The card's "price for signed-in users" note as ProductInfoParams takes it; the params drop it (it
 * always reads null), so it carries nothing.
 */
class NoAuthInfo
