package app.spay

/** RedirectActivity's next step: sign the user in through the bank's app (AuthRedirectLambda). */
object RedirectFinishState : AbstractState()
