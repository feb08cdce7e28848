package app.text.markdown;

import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import q8.l_2;

import t8.h_2;
import t8.k_2;

public abstract class LinkPlugin extends q8.a_2 {
    private final List pendingSpans = new ArrayList(0);
    private boolean linkMovementDisabled;

    public interface LinkHandler {
        void onLinkClick(l_2 visitor, String str, int position);
    }

    protected LinkPlugin() {
    }

    @Override // q8.a_2
    public void d(TextView textView) {
        // An existing movement method is left in place, so one set by the caller is never
        // replaced.
        if (this.linkMovementDisabled || textView.getMovementMethod() != null) {
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override // q8.a_2
    public void j(TextView textView, Spanned markdown) {
        h_2.a(textView, markdown);
        // k_2.a runs only on Spannable text; plain Spanned is still passed to h_2.a.
        if (markdown instanceof Spannable) {
            k_2.a((Spannable) markdown, textView);
        }
    }

    public abstract LinkPlugin withLinkHandler(LinkHandler linkHandler);
}
