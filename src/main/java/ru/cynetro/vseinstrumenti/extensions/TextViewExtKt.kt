/*
 * TextView helpers that set spanned, HTML, price and colored text. Badge and icon helpers rebuild
 * the view's current text through StringExtKt, so the text must be set before them. Link helpers
 * add ClickableSpans and set LinkMovementMethod, without which the spans get no taps. HTML helpers
 * rename some tags so that Html.fromHtml passes them to custom tag handlers, and the color helpers
 * parse strings and fall back to color resources.
 */
@file:JvmName("TextViewExtKt")

package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.utils.BoldTagHandler
import ru.cynetro.vseinstrumenti.ui.utils.HeaderTagHandler

fun TextView.setStyledText(text: Int, color: Int?) {
    // SpannableString.valueOf keeps spans already on the text, unlike the toString calls in the
    // helpers below, which drop them.
    this.text = StringExtKt.appendBadgeSpan(SpannableString.valueOf(this.text), context, text, color)
}

fun TextView.setFormattedText(text: Int, color: Int? = null) {
    this.text = StringExtKt.createBadgeText(this.text.toString(), context, text, color)
}

fun TextView.setMarkedText(text: Int, color: Int? = null) {
    this.text = StringExtKt.prependBadgeText(this.text.toString(), context, text, color)
}

fun TextView.setTextWithIcon(
    drawable: Drawable,
    text: Int
) {
    this.text = StringExtKt.appendIconSpan(this.text.toString(), drawable, text)
}

fun TextView.setTextWithImage(
    context: Context,
    drawable: Drawable,
    textColor: Int?
) {
    this.text = StringExtKt.createLeadingIconText(this.text.toString(), context, drawable, textColor)
}

/**
 * Each phrase is searched for case-sensitively after the start of the previous match, so the
 * phrases must appear in the text in the given order. A repeated phrase targets its next
 * occurrence, e.g. "Terms and Terms" with two "Terms" pairs spans 0..5 and then 10..15.
 */
fun TextView.setClickableSpans(
    isUnderline: Boolean,
    linkColor: Int?,
    vararg pairs: Pair<String, View.OnClickListener>
) {
    val ss = SpannableString(text)
    var start = -1
    for (pair in pairs) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                // Resetting the selection clears the highlight left on the tapped link before the
                // listener runs.
                Selection.setSelection((v as TextView).text as Spannable, 0)
                v.invalidate()
                pair.second.onClick(v)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Without linkColor the span keeps the text's own color, because the base
                // ClickableSpan coloring is not called.
                linkColor?.let { ds.color = it }
                ds.isUnderlineText = isUnderline
            }
        }
        start = this.text.toString().indexOf(pair.first, start + 1, ignoreCase = false)
        val end = start + pair.first.length
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(ss, TextView.BufferType.SPANNABLE)
}

fun TextView.setStrikethrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setBoldSubstring(text: String?, substr: String?) {
    if (substr.isNullOrEmpty() || text.isNullOrEmpty()) {
        this.text = text
    } else {
        val spannable = SpannableString(text)
        // Only the first case-insensitive match is bolded: "Drill set" with "DRILL" bolds 0..5.
        // With no match the text stays plain.
        val start = text.indexOf(substr, ignoreCase = true)
        val end = start + substr.length
        if (start >= 0 && end <= text.length) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = spannable
    }
}

/**
 * If either string fails to parse, both colors fall back to the given color resources. The
 * background color is applied as a tint, so the view needs a background drawable for it to show.
 */
fun TextView.setColorsFromStrings(
    textColorStr: String,
    backgroundColorStr: String,
    colorStrDefault: Int,
    backgroundDefault: Int
) {
    val (textColor, backgroundColor) = try {
        Color.parseColor(textColorStr) to Color.parseColor(backgroundColorStr)
    } catch (e: Exception) {
        ContextCompat.getColor(context, colorStrDefault) to ContextCompat.getColor(context, backgroundDefault)
    }
    setTextColor(textColor)
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
}

fun TextView.setPriceText(price: Int, currency: String?, prefix: String? = "", isOld: Boolean? = false) {
    text = prefix + Price.formattedPrice(price, currency.orEmpty())

    // isOld picks the spoken plural form: true and false choose fixed resources. null uses the
    // genitive form only for "₽" and otherwise clears the content description.
    val descRes = when (isOld) {
        true -> R.plurals.price_total_declination_plural
        false -> R.plurals.price_total_declination_nominative
        else -> {
            if (currency == "₽") {
                R.plurals.price_total_declination_genitive
            } else {
                null
            }
        }

    }
    contentDescription = descRes?.let {
        // The price both selects the plural form and fills the format, e.g. 3 uses the form for 3
        // with 3 written in it.
        resources.getQuantityString(it, price, price)
    }
}

fun TextView.setPlainText(text: String?) {
    this.text = text
}

fun TextView.setPrice(price: Price, isOld: Boolean? = false) {
    setPriceText(price.price, price.currency, isOld = isOld)
}

fun TextView.setPriceOrHide(price: Price?) {
    if (price != null) {
        // The strikethrough flag is never cleared in these helpers, so it stays if the view is
        // later reused for a regular price.
        setStrikethrough()
        setPrice(price, true)
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

/**
 * Newlines become <br> because HTML collapses them. optNoEnd selects legacy mode, which separates
 * block elements with blank lines, instead of compact mode's single line breaks.
 */
fun TextView.setHtmlText(html: String, tagHandler: Html.TagHandler? = null, optNoEnd: Boolean = false) {
    @Suppress("DEPRECATION")
    text = Html.fromHtml(
        html.replace("\n", "<br>"),
        if (optNoEnd) Html.FROM_HTML_MODE_LEGACY else Html.FROM_HTML_MODE_COMPACT,
        null,
        tagHandler
    )
}

/** A holiday page's description text: server HTML with plain line breaks (HolidayFragment). */
fun TextView.setDescriptionText(description: String) = setHtmlText(description)

fun TextView.setHeaderHtml(html: String) {
    // The h1 to h3 tags are renamed because Html.fromHtml hands only tags it does not know to the
    // TagHandler. A zero-width joiner is put before each h1.
    val inputString = html.replace("<h1>", "&zwj;<myH1>")
        .replace("</h1>", "</myH1>")
        .replace("<h2>", "<myH2>")
        .replace("</h2>", "</myH2>")
        .replace("<h3>", "<myH3>")
        .replace("</h3>", "</myH3>")
    setHtmlText(inputString, HeaderTagHandler(), true)
}

fun TextView.setBoldHtml(inputString: String) {
    // Renaming b makes BoldTagHandler, not the built-in bold handling, style these runs.
    setHtmlText(
        inputString.replace("<b>", "<myBold>")
            .replace("</b>", "</myBold>"),
        BoldTagHandler()
    )
}

fun TextView.setHtmlWithUnderlinedLinks(inputString: String) {
    @Suppress("DEPRECATION") val htmlAsSpanned =
        Html.fromHtml(inputString.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
    val spannable = htmlAsSpanned as Spannable
    val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in urls) {
        val flags = 0
        // Over each link's range goes a span whose draw pass turns underlining off.
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(tp: TextPaint?) {
                tp!!.isUnderlineText = false
            }
        }, spannable.getSpanStart(span), spannable.getSpanEnd(span), flags)
    }
    text = spannable
}

fun TextView.setTextColorSafe(color: String, defaultColor: Int? = null) {
    val parsedColor = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        // A bad string falls back to the defaultColor resource. Without one, the current color
        // stays.
        defaultColor?.let { ContextCompat.getColor(context, defaultColor) }
    }
    if (parsedColor != null) {
        setTextColor(parsedColor)
    }
}

fun TextView.setTextOrHide(text: String?) {
    this.text = text
    // Null and empty text both hide the view.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Joins four strings as "first privacy and agreements." with single spaces. Only the privacy and
 * agreements parts are clickable, each opening InfoPageActivity with its page key and title.
 */
fun TextView.setPrivacyAgreementText() {
    val firstAgreement = SpannableString(resources.getString(R.string.onboarding_agreement_string_first))
    val privacyPolicy =  SpannableString(resources.getString(R.string.onboarding_agreement_string_privacy_policy))
    val and = SpannableString(resources.getString(R.string.onboarding_agreement_string_between))
    val agreements = SpannableString(resources.getString(R.string.onboarding_agreement_string_agreements))
    val privacyPolicyClick = object : ClickableSpan() {
        override fun onClick(view: View) {
            context.startActivity(
                InfoPageActivity.createIntent(
                    context,
                    "privacy-policy",
                    resources.getString(R.string.settings_privacy)
                )
            )
        }
    }
    val agreementsClick = object : ClickableSpan() {
        override fun onClick(view: View) {
            context.startActivity(
                InfoPageActivity.createIntent(
                    context,
                    "agreements",
                    resources.getString(R.string.settings_agreement)
                )
            )
        }
    }
    privacyPolicy.setSpan(privacyPolicyClick, 0, privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    agreements.setSpan(agreementsClick, 0, agreements.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // TextUtils.concat keeps the ClickableSpans of its parts in the result.
    val builder =
        TextUtils.concat(
            firstAgreement,
            " ",
            privacyPolicy,
            " ",
            and,
            " ",
            agreements,
            "."
        )
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}

/** Puts the drawable at the start of the text (NewsAdapter, OrganizationEdmsStatusBottomDialog). */
fun TextView.setDrawableStart(drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

/** Puts the drawable (its bounds set by the caller) at the start of the text, [paddingDp] dp before it (the shops map's metro icon). */
fun TextView.setDrawableStart(context: Context, drawable: Drawable, paddingDp: Int) {
    // Relative placement puts the drawable on the right in right-to-left layouts. Unlike the
    // intrinsic-bounds variant, this uses the bounds already on the drawable.
    setCompoundDrawablesRelative(drawable, null, null, null)
    compoundDrawablePadding = context.pxFromDp(paddingDp)
}
