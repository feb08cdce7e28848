/*
 * List delegate that claims TitleValueItem objects, inflates them with BnplItemInflater and fills
 * the title and value views by resolving each text against the root view's context.
 */
package app.spay;

import android.content.Context;

public final class CardItemDelegate2 extends ItemDelegate {
  public CardItemDelegate2() {
    super(BnplItemInflater.INSTANCE);
  }

  @Override
  public final Integer getItemId(Object obj) {
    // Ids come from the item's own hashCode, so equal items get equal ids.
    return Integer.valueOf(((TitleValueItem) obj).hashCode());
  }

  @Override
  public final void bindItem(androidx.viewbinding.ViewBinding viewBinding, Object obj) {
    TitleValueItemBinding binding = (TitleValueItemBinding) viewBinding;
    TitleValueItem item = (TitleValueItem) obj;
    Context context = binding.root.getContext();
    binding.titleView.setText(UiTextResolver.resolve(item.title, context));
    binding.valueView.setText(UiTextResolver.resolve(item.value, context));
  }

  @Override
  public final boolean isForItem(Object obj) {
    return obj instanceof TitleValueItem;
  }
}
