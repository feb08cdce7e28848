/*
 * Base for push payloads: each keeps its source and a type, and builds the intent it opens.
 * isNotEmpty is false only for the EMPTY type.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.content.Intent
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

abstract class BasePush(val source: PushSource) {

    abstract val type: PushType

    abstract fun createPushIntent(context: Context, from: ScreenType? = null): Intent

    val isNotEmpty: Boolean
        get() {
            return type != PushType.EMPTY
        }
}
