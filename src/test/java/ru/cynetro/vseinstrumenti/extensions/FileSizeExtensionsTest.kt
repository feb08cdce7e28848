/*
 * Checks formatFileSize and substringSafe.
 */
package ru.cynetro.vseinstrumenti.extensions

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class FileSizeExtensionsTest {
    @Test
    fun formatsSizesInPowersOf1024() {
        // A US locale fixes the decimal point: 1536 / 1024 = 1.5 KB, 3 * 1024 * 1024 gives 3 MB,
        // and zero or a negative size gives "0".
        Locale.setDefault(Locale.US)
        assertEquals("0", FileSizeExtensionsKt.formatFileSize(0))
        assertEquals("0", FileSizeExtensionsKt.formatFileSize(-5))
        assertEquals("512 B", FileSizeExtensionsKt.formatFileSize(512))
        assertEquals("1.5 KB", FileSizeExtensionsKt.formatFileSize(1536))
        assertEquals("3 MB", FileSizeExtensionsKt.formatFileSize(3L * 1024 * 1024))
    }

    @Test
    fun safeSubstringStopsAtTheEnd() {
        // Expected: the text from index 3 to the end of the 10-character string.
        assertEquals("defghij", "abcdefghij".substringSafe(3, 8))
    }
}
