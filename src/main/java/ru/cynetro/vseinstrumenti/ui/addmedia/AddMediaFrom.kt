package ru.cynetro.vseinstrumenti.ui.addmedia

/**
 * Where AddMediaFragment was opened from, so it knows how to hand back its result: a fragment
 * result and navigateUp (FRAGMENT), or an activity result and finish (ACTIVITY).
 */
enum class AddMediaFrom {
    FRAGMENT,
    ACTIVITY
}
