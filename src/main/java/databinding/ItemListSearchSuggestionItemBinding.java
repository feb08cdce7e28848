/*
 * Gives list code typed access to the chip of a search suggestion row, using the ChipView type
 * imported from the app's ui.base package. inflate creates the row and routes it through bind.
 * bind finds the chip under the root and wraps both in a final holder, or throws if the chip id is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;

/**
 * Binding for the item_list_search_suggestion_item layout: a LinearLayout root and the views chip.
 */
public final class ItemListSearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipView chip;

  private ItemListSearchSuggestionItemBinding(@NonNull LinearLayout rootView, @NonNull ChipView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSearchSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so a failed lookup here always reports R.id.chip;
      // getResourceName turns that int into its package:type/name form for the message.
      id = R.id.chip;
      // The generic lookup result is assigned to ChipView, so a view with this id of another class
      // fails with a ClassCastException.
      ChipView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      return new ItemListSearchSuggestionItemBinding((LinearLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
