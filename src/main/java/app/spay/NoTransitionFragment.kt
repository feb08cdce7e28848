package app.spay

/** A screen that the payment sheet shows without the animated shared-element change (0 ms). */
interface NoTransitionFragment
