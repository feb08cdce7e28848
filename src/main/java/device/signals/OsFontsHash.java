/*
 * Hashes the sorted file names in /system/fonts with MD5 and returns the digest as hex text. The
 * result is cached, so a later call that finds a value through getCachedValue with CACHE_DURATION
 * returns it without reading the directory.
 */
package device.signals;

import android.text.TextUtils;
import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import zone.bi.mobile.fingerprint.api.SignalType;

/** An MD5 hash of the names of the system fonts, cached. */
public final class OsFontsHash extends Collector implements CachedSignal {
    public final ResultCache cache;

    public OsFontsHash(ResultCache cache) {
        super(SignalType.SystemFonts);
        this.cache = cache;
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Serializable collect() throws BaseException {
        String cached = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (cached != null) {
            return cached;
        }
        // File.list returns null when the path is not a readable directory, and that case becomes
        // a CollectorException.
        String[] names = new File("/system/fonts").list();
        if (names == null) {
            throw new CollectorException("no system fonts");
        }
        // Sorting makes the hash depend only on which fonts exist, not on the order the file
        // system lists them.
        Arrays.sort(names);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(TextUtils.join(",", names).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. Masking with 0xff matters because
                // bytes are signed: byte -89 (0xA7) masks to 167, shifting gives 10 and the low
                // nibble is 7, while -89 >>> 4 without the mask would be a huge index.
                hex.append(CoordinateFormatter.HEX_DIGITS[(b & 0xff) >>> 4]).append(CoordinateFormatter.HEX_DIGITS[b & 0xf]);
            }
            cacheValue(hex.toString());
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new CollectorException(e.getMessage());
        }
    }
}
