package xyz.dramenia.ui;

import android.content.Context;

/**
 * The SDK's component as the rest of the SDK sees it: the application context and the SDK
 * version.
 */
public interface SdkHost {
    Context getContext();

    String getVersion();
}
