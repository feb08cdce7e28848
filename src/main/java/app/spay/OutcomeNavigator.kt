package app.spay

/** Set on an outcome screen's view model by its caller after construction (BaseOutcomeViewModel.navigator). */
interface OutcomeNavigator
