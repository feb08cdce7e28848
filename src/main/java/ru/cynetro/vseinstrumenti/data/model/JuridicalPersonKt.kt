/*
 * Maps each ExtendedAccessStatuses value to the matching TypeExtendedAccess analytics value, with
 * a fallback for any other status.
 */
package ru.cynetro.vseinstrumenti.data.model

import ru.cynetro.vseinstrumenti.data.analytics.TypeExtendedAccess

fun ExtendedAccessStatuses.getType(): TypeExtendedAccess {
    return when (this) {
        ExtendedAccessStatuses.CONFIGURED -> TypeExtendedAccess.CONFIGURE
        ExtendedAccessStatuses.NOT_CONFIGURED -> TypeExtendedAccess.NOT_CONFIGURE
        // Statuses other than these three, including any added later, fall through to UNKNOWN
        // instead of failing.
        ExtendedAccessStatuses.RESTRICTED -> TypeExtendedAccess.LIMIT
        else -> TypeExtendedAccess.UNKNOWN
    }
}
