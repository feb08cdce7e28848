package app.spay

/** A screen shown inside the payment sheet's container (PaymentBottomSheetFragment.showFragment): any fragment. */
typealias SheetChildFragment = androidx.fragment.app.Fragment
