/*
 * Helpers for amounts, base64 text and links. extractLinks first records each web URL match, then
 * strips <url=>…</url> tag pairs one at a time and records link positions in the stripped text.
 */
package app.spay

import android.util.Base64
import android.util.Patterns

object TextUtils2 {
    /**
     * Для RUB возвращает ₽, иначе пустую строку
     */
    fun currencySymbol(code: String): String = when (code.uppercase()) {
        "RUB" -> "₽"
        else -> ""
    }

    /**
     * Знак «-» перед суммой, если isDebit
     */
    fun withSign(amount: String, isDebit: Boolean): String =
        if (isDebit) "-$amount" else amount

    /**
     * Decodes with Base64.DEFAULT as UTF-8; Base64.decode throws IllegalArgumentException on
     * malformed input.
     */
    fun base64Decode(encoded: String): String {
        val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
        return String(decodedBytes, Charsets.UTF_8)
    }

    /**
     * Only the exact string "-1" becomes null; "-10" and " -1" are returned unchanged.
     */
    fun nullIfMinusOne(str: String): String? = if (str == "-1") null else str

    /**
     * Spaces are removed before parsing, so "1 000" gives 1000; null, "" and "12.5" give 0.
     */
    fun parseLeadingInt(str: String?): Int = str?.replace(" ", "") ?.toIntOrNull() ?: 0

    // Функция для извлечения текста и ссылок
    fun extractLinks(text: String): LinkResult {
        val urlPattern = Patterns.WEB_URL.toString()
        var processedText = text
        var result = LinkResult("", emptyList(), emptyList())

        // The lambda returns each match unchanged, so the text stays the same. This pass only
        // records each URL with its inclusive range in the input text.
        processedText = processedText.replace(Regex(urlPattern)) { match ->
            val matchedUrl = match.value
            val start = match.range.first
            val end = match.range.last
            result = result.copy(ranges = result.ranges + (matchedUrl to (start..end)))
            matchedUrl
        }

        // Each pass uses positions in the current text. For "ab<url=>xy</url>", the start is 2 and
        // the end is 10 minus 6, which is 4, just past "xy" in "abxy".
        while (processedText.contains("<url=>") && processedText.contains("</url>")) {
            val urlRange =
                Regex("<url=>").find(processedText)?.range?.first!!
            val urlEndRange =
                Regex("</url>").find(processedText)?.range?.first?.minus(6)!!

            processedText = processedText.replaceFirst("<url=>", "").replaceFirst("</url>", "")

            result = result.copy(links = result.links + LinkRange(urlRange, urlEndRange))
        }

        result = result.copy(text = processedText)
        return result
    }

    fun String.withHttps(): String {
        return "https://$this"
    }
}
