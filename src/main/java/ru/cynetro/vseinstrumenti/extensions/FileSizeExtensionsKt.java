/*
 * Turns a byte count into a short readable string, scaled by powers of 1024.
 */
package ru.cynetro.vseinstrumenti.extensions;

import java.text.DecimalFormat;

public abstract class FileSizeExtensionsKt {

    public static final String formatFileSize(long size) {
        // Zero and negative sizes return "0" with no unit, and log10 is never given zero.
        if (size <= 0) return "0";

        String[] units = {"B", "KB", "MB", "GB", "TB"};

        double dSize = size;
        // Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to group 1, so 1536/1024 =
        // 1.5 and the result is "1.5 KB" with default-locale separators.
        int group = (int) (Math.log10(dSize)/Math.log10(1024));
        double result = dSize / Math.pow(1024, group);

        return new DecimalFormat("#,##0.#")
                .format(result)
                + " "
                + units[group];
    }

}
