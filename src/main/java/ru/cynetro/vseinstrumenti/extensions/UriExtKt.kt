/*
 * Turns incoming deeplink and push uris into redirect and UTM data, and rewrites store links so
 * they carry a referrer parameter. parseLinkQueryParams is the entry point: it reads the UTM
 * params, then picks a redirect parser by app scheme, by a JSON-like opaque uri, or by a
 * "redirect" query param. It then reports the remaining query params to analytics.
 * addUtmReferrerIfNeeded gates appendUtmReferrer, which rebuilds the query so that utm_referrer
 * appears once, at the end.
 */
@file:JvmName("UriExtKt")

package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsParam
import ru.cynetro.vseinstrumenti.data.model.LinkQueryParams
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.UtmParams

fun Uri.appendUtmReferrer(utmReferrer: String): Uri {
    // The query is rebuilt from scratch, so an old utm_referrer is dropped, for example
    // ?a=1&utm_referrer=x becomes ?a=1&utm_referrer=y; a repeated key keeps only its first value.
    val uriBuilder = this.buildUpon().clearQuery()

    for (param in this.queryParameterNames.orEmpty().filterNot { it == "utm_referrer" }) {
        uriBuilder.appendQueryParameter(param, this.getQueryParameter(param))
    }
    uriBuilder.appendQueryParameter("utm_referrer", utmReferrer)
    return uriBuilder.build()
}

fun Uri.addUtmReferrerIfNeeded(utmReferrer: String): Uri {
    // Opaque uris have no query to edit and are returned unchanged; getQueryParameter throws on
    // them.
    if (!this.isHierarchical) return this
    // Only hosts with this domain suffix and no redirect param get the referrer; any uri carrying
    // a redirect param is returned untouched.
    if (this.host?.endsWith("vseinstrumenti.ru") == true && this.getQueryParameter("redirect") == null) {
        return appendUtmReferrer(utmReferrer)
    }
    return this
}

fun Uri.getDisplayName(context: Context): String? {
    val filename = context.contentResolver
        .query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Null when the provider returns no cursor, lacks the column or has no rows.
            if (i >= 0 && cursor.moveToFirst()) cursor.getString(i) else null
        }
    return filename
}

private fun Uri.parseRedirect(): Redirect? {
    // Matching runs on the uri text with the scheme name and separator removed, wherever they
    // occur. The first RedirectType, in declaration order, whose type string appears anywhere in
    // the rest wins.
    val uriStr = this.toString().replace("vseinstrumenti", "").replace("://", "")
    val primaryId: String? = this.getQueryParameter("primary_id")
    val additionalId: String? = this.getQueryParameter("additional_id")
    val notificationGroupId = this.getQueryParameter("notification_group_id")
    val filters = this.getQueryParameter("filters")
    val title = this.getQueryParameter("title")
    RedirectType.values().forEach { type ->
        if (uriStr.contains(type.type)) return Redirect(type, primaryId, additionalId, notificationGroupId, filters, title)
    }
    return null
}

fun Uri.parseUtmParams(): UtmParams? {
    if (!this.isHierarchical) {
        return null
    }
    val utmSource: String? = this.getQueryParameter(AnalyticsParam.UTM_SOURCE.toString())
    val utmMedium: String? = this.getQueryParameter(AnalyticsParam.UTM_MEDIUM.toString())
    val utmCampaign: String? = this.getQueryParameter(AnalyticsParam.UTM_CAMPAIGN.toString())
    val utmContent: String? = this.getQueryParameter(AnalyticsParam.UTM_CONTENT.toString())
    val utmTerm: String? = this.getQueryParameter(AnalyticsParam.UTM_TERM.toString())
    val erid: String? = this.getQueryParameter(AnalyticsParam.ERID.toString())
    val yclid: String? = this.getQueryParameter(AnalyticsParam.YCLID.toString())
    // A UtmParams is built if any one of the seven params is present; for example, a uri with only
    // yclid yields six nulls plus yclid.
    return if (listOf(utmSource, utmMedium, utmCampaign, utmContent, utmTerm, erid, yclid).any { it != null }) {
        UtmParams(utmSource, utmMedium, utmCampaign, utmContent, utmTerm, erid, yclid)
    } else {
        null
    }
}

// Raw JSON push payload rather than a hierarchical uri
private fun Uri.isTemplateUri() = !this.isHierarchical && this.toString().contains("{")

/**
 * Parses a deeplink or push uri into redirect and utm params and reports the opening to analytics.
 *
 * Supported forms:
 *  - uri with the app scheme and redirect fields in query params;
 *  - uri with a JSON redirect in the "redirect" query param;
 *  - raw JSON payload, e.g. {"type":"category","primaryId":"177234","additionalId":"","filters":"","notificationGroupId":"","title":""}
 */
fun Uri.parseLinkQueryParams(analyticsManager: AnalyticsManager?): LinkQueryParams? {
    try {
        val uriStr = this.toString()
        // Null for opaque uris, so raw JSON payloads never carry UTM data.
        val utmParams = this.parseUtmParams()
        var redirect: Redirect? = null

        when {
            this.scheme == "vseinstrumenti" -> {
                redirect = parseRedirect()
            }
            // Opaque and containing "{" means the whole uri text is treated as a JSON payload.
            this.isTemplateUri() -> {
                //uri is a push uri, manage to parse json data
                Log.d("UriExt", "not hierarchical and start with {")
                val parseRedirectPushPayload = uriStr.parseRedirectPushPayload()
                if (parseRedirectPushPayload != null) {
                    redirect = parseRedirectPushPayload.redirect
                }
            }
            else -> {
                // An opaque uri without "{" reaches this branch; getQueryParameter throws on it,
                // and the catch below turns that into a null result.
                val deeplink = this.getQueryParameter("redirect")
                if (deeplink != null) {
                    redirect = deeplink.parseRedirectPushPayload()?.redirect
                }
            }
        }
        Log.d("StringExt", "parseUriAsLinkQueryParams, redirect = $redirect")

        // Remaining query params are reported to analytics
        val otherQueryParams: MutableList<Pair<String, String?>> = mutableListOf()

        // Opaque uris have no query names, so push payloads report an empty list.
        if (this.isHierarchical) {
            this.queryParameterNames
                .filterNot { it == "redirect" }
                .forEach { param -> otherQueryParams.add(param to this.getQueryParameter(param)) }
        }

        // Exactly one event is sent, chosen by whether a redirect was found; a null manager skips
        // tracking.
        if (redirect != null) analyticsManager?.trackDpOpenRedirect(redirect, otherQueryParams)
        else analyticsManager?.trackDpOpen(otherQueryParams)
        return LinkQueryParams(redirect, utmParams)
    } catch (e: Exception) {
        // Any exception from parsing or analytics ends here, and the function returns null instead
        // of partial params.
        e.printStackTrace()
    }
    return null
}
