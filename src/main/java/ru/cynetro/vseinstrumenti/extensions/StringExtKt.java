/*
 * Collects string helpers for display and validation: spannable text with icon and badge spans,
 * digit grouping, phone normalization and masking, date parsing, colour parsing, URL handling and
 * regex checks. Each function stands alone and keeps no state. Failure handling differs between
 * the parsers: some catch errors and return null or a fallback, while parseDate and parseIsoDate
 * let exceptions reach the caller.
 */
package ru.cynetro.vseinstrumenti.extensions;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.compose.ui.graphics.ColorKt;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.data.push.RedirectPushPayload;
import ru.cynetro.vseinstrumenti.ui.utils.CenterVerticallyImageSpan;
import ru.cynetro.vseinstrumenti.ui.utils.TintedImageSpan;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;

public abstract class StringExtKt {
    /**
     * Only null and the empty string fall back; a string of spaces is returned as it is.
     */
    public static final String orIfEmpty(String text, String defaultValue) {
        if (text != null && text.length() != 0) {
            return text;
        }
        return defaultValue;
    }

    public static final String removeSpaces(String text) {
        // Only the plain space character is removed; tabs and non-breaking spaces stay.
        return StringsKt.replace(text, " ", "", false);
    }

    public static final SpannableString createLeadingIconText(String text, Context context, Drawable icon, Integer paddingPx) {
        CenterVerticallyImageSpan mainAvatarDrawableSpan = new CenterVerticallyImageSpan(icon);
        // The two leading spaces are placeholders: index 0 becomes the icon, and index 1 becomes
        // the padding gap or stays a plain space.
        SpannableString mainAvatarSpannableString = new SpannableString("  " + text);
        mainAvatarSpannableString.setSpan(mainAvatarDrawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (paddingPx != null) {
            int dpSize = paddingPx.intValue();
            GradientDrawable blankDrawable = new GradientDrawable();
            blankDrawable.setShape(GradientDrawable.RECTANGLE);
            // A transparent rectangle of zero height whose width, converted with dpToPx from
            // paddingPx, sets the size of the gap.
            blankDrawable.setBounds(0, 0, ViewNumberExtensionsKt.dpToPx(dpSize), 0);
            blankDrawable.setColor(ContextCompat.getColor(context, android.R.color.transparent));
            CenterVerticallyImageSpan blankDrawableSpan = new CenterVerticallyImageSpan(blankDrawable);
            mainAvatarSpannableString.setSpan(blankDrawableSpan, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return mainAvatarSpannableString;
    }

    public static final SpannableString createBadgeText(String text, Context context, int badgeColor, Integer cornerRadius) {
        TintedImageSpan tintedImageSpan = new TintedImageSpan(context, badgeColor, cornerRadius);
        // Two non-breaking spaces separate the text from the final space, which the badge span
        // replaces.
        SpannableString badgeSpannableString = new SpannableString(text + "\u00a0\u00a0" + " ");
        int length = badgeSpannableString.length();
        badgeSpannableString.setSpan(tintedImageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return badgeSpannableString;
    }

    public static final SpannableString prependBadgeText(String text, Context context, int badgeColor, Integer cornerRadius) {
        TintedImageSpan tintedImageSpan = new TintedImageSpan(context, badgeColor, cornerRadius);
        SpannableString badgeSpannableString = new SpannableString(" \u00a0\u00a0" + text);
        // Here the badge replaces the leading space and the non-breaking spaces follow it.
        badgeSpannableString.setSpan(tintedImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return badgeSpannableString;
    }

    public static final Spannable appendBadgeSpan(Spannable spannable, Context context, int badgeColor, Integer cornerRadius) {
        TintedImageSpan tintedImageSpan = new TintedImageSpan(context, badgeColor, cornerRadius);
        // Copying through a builder keeps the spans already on the input, so the badge is added
        // alongside the existing styling.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
        spannableStringBuilder.append("\u00a0\u00a0");
        spannableStringBuilder.append(" ");
        SpannableString spannableString = new SpannableString(SpannableString.valueOf(spannableStringBuilder));
        int length = spannableString.length();
        spannableString.setSpan(tintedImageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static final SpannableString appendIconSpan(String text, Drawable icon, int tintColor) {
        Drawable wrappedIcon = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(wrappedIcon, tintColor);
        wrappedIcon.setBounds(0, 0, wrappedIcon.getIntrinsicWidth(), wrappedIcon.getIntrinsicHeight());
        // The span replaces the last of the two appended spaces.
        ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
        SpannableString spannableStringWithImage = new SpannableString(text + " " + " ");
        int length = spannableStringWithImage.length();
        spannableStringWithImage.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringWithImage;
    }

    public static final String groupCharsWithSpaces(String text, int groupSize) {
        // Spaces are stripped before chunking, so grouping starts from the left: "1234567" with
        // size 3 gives "123 456 7". A size of 0 or less makes chunked throw.
        return CollectionsKt.joinToString(StringsKt.chunked(StringsKt.replace(text,
                " ", "", false), groupSize), " ", "", "", -1, "...", null);
    }

    public static String groupCharsWithSpaces$default(String text, int groupSize, int mask, Object marker) {
        // The group size defaults to 3 when the lowest mask bit is set.
        return groupCharsWithSpaces(text, (mask & 1) != 0 ? 3 : groupSize);
    }

    public static final StaticLayout buildStaticLayout(String text, float textSize, float lineSpacingExtra, Typeface typeface, int width, int maxLines) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // A negative width is made positive. Lines beyond maxLines are cut, and the last shown
        // line ends in an ellipsis. Line spacing adds lineSpacingExtra with a multiplier of 1.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.abs(width)).setLineSpacing(lineSpacingExtra, 1.0f).setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).build();
    }

    public static final String extractPdfUrl(String sourceUrl) {
        try {
            Uri uri = Uri.parse(sourceUrl);
            String path = uri.getPath();
            // A path ending in .pdf, in any letter case, returns the whole input unchanged.
            if (path != null && StringsKt.endsWith(path, ".pdf", true)) {
                return sourceUrl;
            }
            // Otherwise the query parameters are checked in this order and the first value ending
            // in .pdf wins; a src value of doc.pdf returns doc.pdf.
            for (String parameterName : (List<String>) CollectionsKt.listOf(new String[]{"file", "url", "src", "document"})) {
                String it = uri.getQueryParameter(parameterName);
                String pdfUrl = (it == null || !StringsKt.endsWith(it, ".pdf", true)) ? null : it;
                if (pdfUrl != null) {
                    return pdfUrl;
                }
            }
            return null;
        } catch (Exception e) {
            // Parse failures are printed and reported as null, the same result as when no PDF is
            // found.
            e.printStackTrace();
            return null;
        }
    }

    public static final String stripHtml(String html) {
        // Tags are removed first, then entities, then newlines, each match as short as possible:
        // "<b>a&amp;b</b>\n" becomes "ab".
        return StringsKt.replace(new Regex("&.*?;").replace(new Regex("<.*?>").replace(html, ""), ""), "\n", "", false);
    }

    public static final boolean isNumericWithSpaces(String text) {
        // At least one character is needed, so "" fails while "12 34" and a string of only spaces
        // pass.
        return new Regex("^[0-9 ]+$").matches(text);
    }

    public static final boolean isValidUuid(String uuid) {
        // Blank input is rejected, as is one fixed literal; the UUID format itself is not checked.
        return (StringsKt.isBlank(uuid) || uuid.contentEquals("00000000-0000-0000-0000-000000000000")) ? false : true;
    }

    public static final boolean isValidEmail(String email) {
        // The whole string must match: 1 to 256 local-part characters, an @, a domain label
        // starting with a letter or digit, and at least one dot label of 2 to 26 characters.
        return Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+").matcher(email).matches();
    }

    public static final boolean isTenDigitPhone(String phone, boolean normalize) {
        String it = phone;
        if (normalize) {
            // Non-digits are removed and then one leading 7, so "+7 (912) 345-67-89" becomes
            // "9123456789", ten digits. Without normalize, the raw length is checked.
            it = new Regex("^7").replace(new Regex("\\D+").replace(it, ""), "");
        }
        return it.length() == 10;
    }

    public static final boolean isStrongValidPhone(String phone, boolean normalize) {
        String it = phone;
        if (normalize) {
            // Works like isTenDigitPhone, but a leading 8 at the very start of the input is also
            // dropped in the first pass, so "8 912 345 67 89" normalizes to ten digits too.
            it = new Regex("\\(*|\\)*-*").replace(new Regex("^7").replace(new Regex("\\D+|^8").replace(it, ""), ""), "");
        }
        return it.length() == 10;
    }

    public static final String phoneDigits(String phone) {
        // Applies the same cleanup as isTenDigitPhone with normalize; the result is not
        // length-checked.
        return new Regex("^7").replace(new Regex("\\D+").replace(phone, ""), "");
    }

    public static final String getNormalizedPhone(String phone) {
        // Applies the same cleanup as isStrongValidPhone with normalize and returns it unchecked.
        return new Regex("\\(*|\\)*-*").replace(new Regex("^7").replace(new Regex("\\D+|^8").replace(phone, ""), ""), "");
    }

    public static final Date parseIsoDate(String date) {
        // The XXX field requires an offset such as +03:00 or Z; other input makes parse throw, and
        // nothing here catches it.
        OffsetDateTime dateTime = OffsetDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
        return Date.from(dateTime.toInstant());
    }

    public static Date parseDate$default(String date, String pattern, Locale locale, int mask, Object marker) {
        // The locale defaults to Russian when mask bit 2 is set; the pattern has no default.
        return parseDate(date, pattern, (mask & 2) != 0 ? new Locale("ru") : locale);
    }

    public static final Date parseDate(String date, String pattern, Locale locale) {
        try {
            return new SimpleDateFormat(pattern, locale).parse(date);
        } catch (Throwable throwable) {
            // The checked ParseException is passed on unchanged without being declared.
            throw rethrow(throwable);
        }
    }

    public static final RedirectPushPayload parseJsonStrAsPushRedirectPayload(String json) {
        try {
            Gson gson = new Gson();
            // Any parse or mapping failure is logged and returns null.
            return gson.fromJson(JsonParser.parseString(json), RedirectPushPayload.class);
        } catch (Exception e) {
            String message = e.getMessage();
            Log.e("StringExt", "parseJsonStrAsPushRedirectPayload - error: " + message);
            return null;
        }
    }

    public static final Uri toHttpUri(String url) {
        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            url = "http://" + url;
        }
        return Uri.parse(url);
    }

    public static final String formatThousandsDecimal(String number) {
        try {
            CharSequence it = removeSpaces(number);
            List<String> parts = StringsKt.split(it, new String[]{"."}, false, 0);
            String integerPart = parts.get(0);
            String fractionalPart = parts.size() > 1 ? parts.get(1) : null;
            // The integer part is reversed, cut into threes and reversed back, so "1234567.89"
            // gives "1 234 567.89".
            String intFormatted = StringsKt.reversed(CollectionsKt.joinToString(StringsKt.chunked(StringsKt.reversed(integerPart).toString(), 3), " ", "", "", -1, "...", null)).toString();
            return fractionalPart != null ? intFormatted + "." + fractionalPart : intFormatted;
        } catch (Exception e) {
            // Any failure returns the input unchanged.
            return number;
        }
    }

    /**
     * Strings no longer than maxLength are returned whole, whatever startIndex is. Otherwise the end
     * stops at the length. For example, length 10, maxLength 8 and startIndex 3 give the last 7
     * characters.
     */
    public static final String substringSafe(String text, int startIndex, int maxLength) {
        return text.length() > maxLength ? text.substring(startIndex, Math.min(maxLength + startIndex, text.length())) : text;
    }

    public static String substringSafe$default(String text, int startIndex, int maxLength, int mask, Object marker) {
        // startIndex defaults to 0 when the lowest mask bit is set, which gives the first
        // maxLength characters of a longer string.
        return substringSafe(text, (mask & 1) != 0 ? 0 : startIndex, maxLength);
    }

    public static final long parseHexColor(String hex, long defaultColor) {
        if (hex == null) {
            return defaultColor;
        }
        try {
            // The input is trimmed and upper-cased, and one leading # is removed before the length
            // decides the format.
            String it = StringsKt.trim(hex).toString().toUpperCase(Locale.ROOT);
            if (StringsKt.startsWith(it, '#', false)) {
                it = it.substring(1);
            }
            String cleanHex = it;
            String argbHex;
            switch (cleanHex.length()) {
                case 3: {
                    // Shorthand RGB: every digit is doubled, alpha is opaque
                    Collection<String> doubledDigits = new ArrayList<>(cleanHex.length());
                    for (int i = 0; i < cleanHex.length(); i++) {
                        char digit = cleanHex.charAt(i);
                        doubledDigits.add("" + digit + digit);
                    }
                    // For example "#abc" becomes "AABBCC" and then "FFAABBCC".
                    argbHex = "FF" + CollectionsKt.joinToString(doubledDigits, "", "", "", -1, "...", null);
                    break;
                }
                case 4: {
                    // Shorthand ARGB: every digit is doubled
                    Collection<String> doubledDigits = new ArrayList<>(cleanHex.length());
                    for (int i = 0; i < cleanHex.length(); i++) {
                        char digit = cleanHex.charAt(i);
                        doubledDigits.add("" + digit + digit);
                    }
                    // For example "8F00" becomes "88FF0000", with 88 as the alpha.
                    argbHex = CollectionsKt.joinToString(doubledDigits, "", "", "", -1, "...", null);
                    break;
                }
                case 6:
                    argbHex = "FF" + cleanHex;
                    break;
                case 8:
                    argbHex = cleanHex;
                    break;
                default:
                    // Any length other than 3, 4, 6 or 8 gives the default.
                    return defaultColor;
            }
            long parsed = Long.parseLong(argbHex, CharsKt.checkRadix(16));
            // The ARGB value goes through Compose's Color factory, so the result is its packed
            // colour value, not the raw number. Invalid hex digits make parseLong throw, and the
            // catch returns the default.
            return ColorKt.Color(parsed);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static final String applyPhoneMask(String phone) {
        Slot[] slots = ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER;
        MaskImpl mask = new MaskImpl(slots, true);
        // The phone is typed into a Russian phone-number mask from its start.
        mask.insertFront(phone);
        String result = mask.toString();
        // Only a completely filled mask, whose text length equals the slot count, is returned;
        // otherwise the input comes back unchanged.
        return result.length() != slots.length ? phone : result;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape; the return type exists only so the
        // call site can write throw rethrow(...).
        throw (T) thrown;
    }
}
