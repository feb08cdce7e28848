/*
 * Stand-in for the bank's app that the payment SDK (ru/evtatia/sdk/kassa, SberPay confirmation)
 * opens to confirm a payment: an outside program that can't be had here. It answers the address
 * "evtatia-sberpay://confirm?apiKey=..&merchantLogin=..&orderId=..&orderNumber=.." (manifest
 * intent filter), shows the order and returns RESULT_OK when the user confirms, RESULT_CANCELED
 * when they decline or leave. An address without an order id or key is declined at once.
 */
package stubs.bankapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BankAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri order = getIntent().getData();
        String orderId = order == null ? null : order.getQueryParameter("orderId");
        String apiKey = order == null ? null : order.getQueryParameter("apiKey");
        setResult(RESULT_CANCELED);
        if (orderId == null || orderId.isEmpty() || apiKey == null || apiKey.isEmpty()) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Pay order " + order.getQueryParameter("orderNumber") + " to " + order.getQueryParameter("merchantLogin") + "?");
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(v -> answer(RESULT_OK));
        Button decline = new Button(this);
        decline.setText("Decline");
        decline.setOnClickListener(v -> answer(RESULT_CANCELED));
        layout.addView(text);
        layout.addView(confirm);
        layout.addView(decline);
        setContentView(layout);
    }

    private void answer(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
