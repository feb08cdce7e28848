package app.spay

import android.content.Context

/** The app context as a service of the SDK's DI graph (ContextServiceProvider builds it). */
class ContextService(val context: Context)
