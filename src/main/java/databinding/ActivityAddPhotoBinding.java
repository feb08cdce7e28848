/*
 * Ties the activity_add_photo layout to typed view fields. inflate builds the view tree, attaches
 * it to the parent only on request, and then passes it to bind. bind looks up each required child
 * by id and creates the binding only when every child is found; otherwise it throws. The
 * constructor is private and only bind calls it, so every field of an instance refers to a view
 * that exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_add_photo layout: a LinearLayout root and the views buttonCamera, buttonGallery, buttonUpload, recyclerView, textViewError, textViewPickPhoto, toolbar.
 */
public final class ActivityAddPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCamera;

  @NonNull
  public final MaterialButton buttonGallery;

  @NonNull
  public final MaterialButton buttonUpload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewPickPhoto;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddPhotoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCamera, @NonNull MaterialButton buttonGallery, @NonNull MaterialButton buttonUpload, @NonNull RecyclerView recyclerView, @NonNull TextView textViewError, @NonNull TextView textViewPickPhoto, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonUpload = buttonUpload;
    this.recyclerView = recyclerView;
    this.textViewError = textViewError;
    this.textViewPickPhoto = textViewPickPhoto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot resolve the root's layout_ attributes against a
    // container, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take its layout parameters from the
    // parent without being added. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhotoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // the lookups run in the order below.
    int id;
    missingId: {
      id = R.id.buttonCamera;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // child has the id.
      MaterialButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      MaterialButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonUpload;
      MaterialButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewPickPhoto;
      TextView textViewPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddPhotoBinding((LinearLayout) rootView, buttonCamera, buttonGallery, buttonUpload, recyclerView, textViewError, textViewPickPhoto, toolbar);
    }
    // For example, if buttonCamera is found but buttonGallery is not, id is R.id.buttonGallery and
    // the message ends in its full name, of the form package:id/buttonGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
