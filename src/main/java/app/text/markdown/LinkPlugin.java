/*
 * Base Markwon plugin that prepares a TextView around each markdown render and leaves the link
 * handler to subclasses. Before the text is set, it measures ordered-list item spans and applies
 * TextViewSpan to the text. After the text is set, it installs LinkMovementMethod so link spans
 * respond to taps.
 */
package app.text.markdown;

import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.noties.markwon.MarkwonVisitor;

import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.TextViewSpan;

public abstract class LinkPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    private final List pendingSpans = new ArrayList(0);
    private boolean linkMovementDisabled;

    public interface LinkHandler {
        void onLinkClick(MarkwonVisitor visitor, String str, int position);
    }

    protected LinkPlugin() {
    }

    @Override
    public void afterSetText(TextView textView) {
        // A movement method the caller already set is left untouched, and when
        // linkMovementDisabled is true nothing is installed.
        if (this.linkMovementDisabled || textView.getMovementMethod() != null) {
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        OrderedListItemSpan.measure(textView, markdown);
        // TextViewSpan.applyTo runs only on Spannable text; plain Spanned is still passed to OrderedListItemSpan.measure.
        if (markdown instanceof Spannable) {
            TextViewSpan.applyTo((Spannable) markdown, textView);
        }
    }

    public abstract LinkPlugin withLinkHandler(LinkHandler linkHandler);
}
