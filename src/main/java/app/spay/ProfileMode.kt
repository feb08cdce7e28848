package app.spay

/** How the user's profile is shown (ShowUserProfileAction, UserProfile). */
interface ProfileMode
