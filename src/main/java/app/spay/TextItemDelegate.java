package app.spay;

import android.content.Context;

public final class TextItemDelegate extends ViewBindingDelegate {
  public TextItemDelegate() {
    super(CardSelectionHeaderInflater.INSTANCE);
  }

  @Override
  public final Integer getItemId(Object obj) {
    // The id is the text's hashCode, so items with equal text get the same id.
    return Integer.valueOf(((TextItem) obj).text.hashCode());
  }

  @Override
  public final void bind(androidx.viewbinding.ViewBinding viewBinding, Object obj) {
    SpayRvItemCardSelectionHeaderBinding binding = (SpayRvItemCardSelectionHeaderBinding) viewBinding;
    TextItem item = (TextItem) obj;
    Context context = binding.root.getContext();
    // Text is resolved with the view's own Context on every bind.
    binding.textView.setText(UiTextResolver.resolve(item.text, context));
  }

  @Override
  public final boolean isForItem(Object obj) {
    return obj instanceof TextItem;
  }
}
