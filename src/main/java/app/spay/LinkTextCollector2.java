/*
 * Flow collector that turns each emitted LinkResult into clickable text on the host's link text
 * view. Each link string is paired by position with a TextRange and wrapped in a LinkSpan over
 * that range. The text view then gets LinkMovementMethod so that taps reach the spans.
 */
package app.spay;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.Iterator;

public final class LinkTextCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    public final LifecycleHost host;

    public LinkTextCollector2(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        LinkResult result = (LinkResult) o;
        LifecycleHost fragment = host;
        int stable = LifecycleHost.stable;
        SpannableStringBuilder builder = new SpannableStringBuilder(result.text);
        Iterator iterator = result.links.iterator();
        // The i-th link uses the i-th range, so ranges needs at least as many entries as links, or
        // get throws IndexOutOfBoundsException.
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Follows Kotlin's indexed iteration guard; index can only be negative after int
            // overflow.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            String link = (String) item;
            // 34 is Spanned.SPAN_INCLUSIVE_INCLUSIVE
            builder.setSpan(new LinkSpan(fragment, index, link), ((TextRange) result.ranges.get(index)).start,
                    ((TextRange) result.ranges.get(index)).end, 34);
            index = nextIndex;
        }
        androidx.viewbinding.ViewBinding binding = fragment.binding;
        // A null binding throws ViewBindingAccessException after the spans are built, so nothing
        // is shown.
        if (binding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        TextView linkTextView = ((LinkTextBinding) binding).linkTextView;
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        linkTextView.setText(builder, TextView.BufferType.SPANNABLE);
        return kotlin.Unit.INSTANCE;
    }
}
