package app.spay

/** Third parameter of the outcome screens' view models (BaseOutcomeViewModel); no member is called. */
interface UserIdRepository
