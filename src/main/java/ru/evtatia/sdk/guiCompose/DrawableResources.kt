package ru.evtatia.sdk.guiCompose

/** Drawables of the UI kit's views. */
object DrawableResources {
    /** The top bar's back arrow. */
    val navigationIcon: Int = R.drawable.ic_arrow_back
}
