package app.productcard

/**
 * The card's comparison state as ProductCardActionBoxParams takes it; the params drop it (it always
 * reads null), so it carries nothing.
 */
class ComparisonInfo
