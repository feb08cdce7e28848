/*
 * Flow collector that turns each emitted LinkResult into spannable text: every link string gets a
 * LinkSpan2 over the range at the same position in ranges, then the text goes into linkTextView.
 */
package app.spay;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkTextCollector implements FlowCollector {
  public final PaymentToolsFragment owner;

  public LinkTextCollector(PaymentToolsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final Object emit(Object obj, Continuation template) {
    LinkResult linkResult = (LinkResult) obj;
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(linkResult.text);
    Iterator it = linkResult.links.iterator();
    int index = 0;
    // Each link gets a clickable span over its matching range
    while (it.hasNext()) {
      Object obj2 = it.next();
      int nextIndex = index + 1;
      // Guards against the counter wrapping past Integer.MAX_VALUE into a negative index.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }
      String str = (String) obj2;
      // ranges needs at least as many entries as links; three links with two ranges throw
      // IndexOutOfBoundsException at index 2.
      spannableStringBuilder.setSpan(new LinkSpan2(this.owner, index, str), ((LinkRange) linkResult.ranges.get(index)).start, ((LinkRange) linkResult.ranges.get(index)).end, 34);
      index = nextIndex;
    }
    androidx.viewbinding.ViewBinding binding = this.owner.binding;
    // Spans are built before this check, but nothing reaches the view while the fragment's binding
    // is null.
    if (binding == null) {
      throw BindingNotInitializedException.INSTANCE;
    }
    TextView linkTextView = ((PaymentToolsBinding) binding).linkTextView;
    // LinkMovementMethod makes the TextView pass taps to clickable spans; without it the links
    // would only be drawn.
    linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    linkTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    return kotlin.Unit.INSTANCE;
  }
}
