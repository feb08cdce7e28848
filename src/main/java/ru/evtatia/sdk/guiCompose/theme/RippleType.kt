package ru.evtatia.sdk.guiCompose.theme

/** Which ripple the clickables inside a [RippleTheme] draw. */
enum class RippleType { Default, Inverse, Colored, AlwaysWhite, AlwaysBlack }
