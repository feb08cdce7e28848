/*
 * List delegate that claims TextItem objects, inflates them with CardSelectionHeaderInflater and
 * shows the resolved text in textView.
 */
package app.spay;

import android.content.Context;

public final class TextItemDelegate extends ViewBindingDelegate {
  public TextItemDelegate() {
    super(CardSelectionHeaderInflater.INSTANCE);
  }

  @Override
  public final Integer getItemId(Object item) {
    // The id is the hash of the item's text, so two items with equal text share an id.
    return Integer.valueOf(((TextItem) item).text.hashCode());
  }

  @Override
  public final void bind(androidx.viewbinding.ViewBinding viewBinding, Object adapterItem) {
    SpayRvItemCardSelectionHeaderBinding binding = (SpayRvItemCardSelectionHeaderBinding) viewBinding;
    TextItem item = (TextItem) adapterItem;
    Context context = binding.root.getContext();
    binding.textView.setText(UiTextResolver.resolve(item.text, context));
  }

  @Override
  public final boolean isForItem(Object item) {
    return item instanceof TextItem;
  }
}
