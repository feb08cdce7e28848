/*
 * Wraps a possibly null Redirect as a push payload.
 */
package ru.cynetro.vseinstrumenti.data.push

import ru.cynetro.vseinstrumenti.data.model.Redirect

data class RedirectPushPayload(
    val redirect: Redirect?
) : PushPayload
