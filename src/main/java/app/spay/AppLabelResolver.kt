package app.spay

import android.content.Context

/** Resolves the host app's label from its context (ContextBoundProvider builds it for the view models). */
class AppLabelResolver(val context: Context)
