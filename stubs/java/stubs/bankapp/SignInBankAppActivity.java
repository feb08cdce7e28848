/*
 * Stand-in for the bank's app that the bank-app payment SDK (app/spay, BankAppAuthenticator) opens
 * to sign the user in: an outside program that can't be had here. It answers the address
 * "spaybank://sdk-auth?state=..&nonce=..&client=..&scope=..&redirect_uri=spaysdk://payment"
 * (manifest intent filter), asks the user and answers through the SDK's own return address:
 * redirect_uri?code=<a new sign-in code>&state=..&nonce=.. when they allow it,
 * redirect_uri?error=access_denied&state=.. when they refuse, and error=invalid_request at once
 * for a request without a state. Without a return address it just closes.
 */
package stubs.bankapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;

public final class SignInBankAppActivity extends Activity {

    private Uri request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getIntent().getData();
        String redirect = request == null ? null : request.getQueryParameter("redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            finish();
            return;
        }
        String state = request.getQueryParameter("state");
        if (state == null || state.isEmpty()) {
            answer(Uri.parse(redirect).buildUpon().appendQueryParameter("error", "invalid_request").build());
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Sign in to " + request.getQueryParameter("client") + " for payment?");
        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> answer(Uri.parse(redirect).buildUpon()
                .appendQueryParameter("code", newCode())
                .appendQueryParameter("state", state)
                .appendQueryParameter("nonce", request.getQueryParameter("nonce"))
                .build()));
        Button refuse = new Button(this);
        refuse.setText("Refuse");
        refuse.setOnClickListener(v -> answer(Uri.parse(redirect).buildUpon()
                .appendQueryParameter("error", "access_denied")
                .appendQueryParameter("state", state)
                .build()));
        layout.addView(text);
        layout.addView(allow);
        layout.addView(refuse);
        setContentView(layout);
    }

    private static String newCode() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes) code.append(String.format("%02x", b));
        return code.toString();
    }

    private void answer(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        finish();
    }
}
