/*
 * Flow collector that shows each emitted string in the host fragment's subtitle view.
 */
package app.spay;

public final class SubtitleCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SubtitleFragment fragment;

    public SubtitleCollector(SubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        String text = (String) o;
        BindingFragment host = fragment;
        int stable = SubtitleFragment.stable;
        androidx.viewbinding.ViewBinding binding = host.binding;
        // Throws ViewBindingAccessException when the fragment has no binding.
        if (binding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        SubtitleBinding subtitleBinding = (SubtitleBinding) binding;
        // Null or empty text hides the view (8 is GONE); null leaves the old text in place, while
        // an empty string clears it.
        subtitleBinding.subtitleView.setVisibility(text != null && text.length() != 0 ? 0 : 8);
        if (text != null) {
            subtitleBinding.subtitleView.setText(text);
        }
        return kotlin.Unit.INSTANCE;
    }
}
