/*
 * Binds a card whose root CardView doubles as its content view, plus an image and two included
 * sub-layouts wrapped in their own bindings. bind fills content straight from the root. It then
 * looks up image, header and footer in that order, throwing NullPointerException with the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class CardPlaybackBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final CardView content;

  @androidx.annotation.NonNull
  public final CaptionBinding header;

  @androidx.annotation.NonNull
  public final ImageView image;

  @androidx.annotation.NonNull
  public final ImageFrameBinding footer;

  private CardPlaybackBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull CardView content, @androidx.annotation.NonNull ImageView image,
      @androidx.annotation.NonNull CaptionBinding header,
      @androidx.annotation.NonNull ImageFrameBinding footer) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.image = image;
    this.footer = footer;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CardPlaybackBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // content is the root itself, not a looked-up child, so content and getRoot() return the
      // same object. A root that is not a CardView fails here with ClassCastException before any
      // lookup runs.
      CardView content = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // An exception from the nested bind propagates and ends this bind before footer is checked.
      CaptionBinding headerBinding = CaptionBinding.bind(header);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ImageFrameBinding footerBinding = ImageFrameBinding.bind(footer);

      return new CardPlaybackBinding((CardView) rootView, content, image, headerBinding,
          footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
