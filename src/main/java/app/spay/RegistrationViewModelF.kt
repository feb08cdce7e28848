package app.spay

/** The sign-in result that AskForFullEmission carries when the token must be renewed. */
interface RegistrationViewModelF
