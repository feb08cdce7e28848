/*
 * Starts an SDK payment in bonus mode by building a request from the given order details and
 * callback.
 */
package app.spay;

import android.content.Context;

import spay.sdk.SPaySdk;
import spay.sdk.api.SPayMethod;
import spay.sdk.api.model.SPaymentRequest;

public abstract class SPayLauncher {

    public static void launchWithBonuses(SPaySdk launcher, Context context, String orderId, String amount, String merchantId, String merchantName, String description, kotlin.jvm.functions.Function1 callback) {
        // Fails with NullPointerException if launcher is null, before any request is built.
        launcher.getClass();
        // The request takes the merchant fields before the amount. The amount parameter therefore
        // goes fifth, even though it is the fourth argument of this method.
        launcher.pay(SPayMethod.WithBonuses.INSTANCE,
                new SPaymentRequest(context, orderId, merchantId, merchantName, amount, description, "", callback)
        );
    }
}
