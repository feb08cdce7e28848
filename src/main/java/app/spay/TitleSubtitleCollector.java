/*
 * Flow collector that writes the four texts of each emitted TitleSubtitleState into the holder's
 * four text views, in matching order.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TitleSubtitleCollector implements FlowCollector {
  public final PairHolder holder;

  public TitleSubtitleCollector(PairHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Object emit(Object obj, Continuation template) {
    TitleSubtitleState state = (TitleSubtitleState) obj;
    androidx.viewbinding.ViewBinding binding = this.holder.binding;
    // A null binding leaves no view to update, so the emission throws
    // BindingNotInitializedException instead.
    if (binding == null) {
      throw BindingNotInitializedException.INSTANCE;
    }
    TitleSubtitleBinding titleSubtitleBinding = (TitleSubtitleBinding) binding;
    titleSubtitleBinding.firstTextView.setText(state.firstText);
    titleSubtitleBinding.secondTextView.setText(state.secondText);
    titleSubtitleBinding.thirdTextView.setText(state.thirdText);
    titleSubtitleBinding.fourthTextView.setText(state.fourthText);
    return kotlin.Unit.INSTANCE;
  }
}
