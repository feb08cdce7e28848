/*
 * Hashes the installed APK file with MD5 and hands the lowercase hex digest to the owning
 * collector's cache. The APK path comes from the package info of the owner's own package. If that
 * lookup fails, nothing is cached. If reading or digesting fails after the file is found, null is
 * cached.
 */
package device.signals;

import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

/**
 * Computes the MD5 hash of the application's APK file and caches it in the owner.
 */
public final class ApkMd5Task extends Task2 {


    /**
     * Supplies the context for the package lookup and receives the finished hash through
     * cacheValue.
     */
    public final ApplicationMd5Info owner;

    public ApkMd5Task(ApplicationMd5Info owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Wrapping the lookup in a Callable turns a missing package into a null file, which skips
        // both hashing and caching below.
        Callable apkFileSource = () -> {
            try {
                return new File(this.owner.context.getPackageManager().getPackageInfo(this.owner.context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.sourceDir);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        };
        String hash = null;
        Object apkFileResult = null;
        try {
            apkFileResult = apkFileSource.call();
        } catch (Exception ignored) {
        }
        File apkFile = (File) apkFileResult;
        if (apkFile != null) {
            try {
                try (FileInputStream stream = new FileInputStream(apkFile)) {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = stream.read(buffer);
                        // The loop ends when read returns -1 at end of stream, and also on a zero
                        // count.
                        if (read <= 0) {
                            break;
                        }
                        digest.update(buffer, 0, read);
                    }
                    byte[] hashBytes = digest.digest();
                    StringBuilder hex = new StringBuilder();

                    for (byte b : hashBytes) {
                        // Masking with 255 maps the signed byte into 0..255, so -1 becomes "ff"
                        // rather than "ffffffff". A byte of 0x0a gives "a", which the loop below
                        // pads to "0a", so the 16 digest bytes always yield 32 characters.
                        StringBuilder digits = new StringBuilder(Integer.toHexString(b & 255));
                        while (digits.length() < 2) {
                            digits.insert(0, "0");
                        }
                        hex.append(digits);
                    }

                    hash = hex.toString();
                }
            } catch (IOException | NoSuchAlgorithmException ignored) {
            }
            // Also reached when hashing threw, in which case hash is still null and null is
            // cached.
            this.owner.cacheValue(hash);
        }
    }
}
