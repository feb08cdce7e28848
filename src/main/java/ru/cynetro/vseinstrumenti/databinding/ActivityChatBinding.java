/*
 * Wraps one inflated activity_chat view tree and gives typed, non-null fields for fifteen of its
 * child views, plus the LinearLayout root. Callers get an instance in one of two ways: inflate
 * creates the tree from XML and then calls bind, or bind is called directly on an existing tree.
 * bind looks the views up one at a time. It either builds the object with every view found or
 * throws, naming the first ID it could not find. All fields are final, so a binding stays tied to
 * the tree it was built from, and inflating again produces a new tree and a new binding.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_chat layout: a LinearLayout root and the views buttonAttach, buttonDeviceInfo, buttonGallery, buttonRateOperator, buttonSend, buttonTakePhoto, container, downButton, editTextMessage, layoutAttachmentMenu, layoutInput, layoutSync, progressBarSync, recyclerViewChat, toolbar.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * This is the top of the tree, kept private and handed out only through getRoot. bind stores the
   * exact view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAttach;

  @NonNull
  public final MaterialButton buttonDeviceInfo;

  @NonNull
  public final MaterialButton buttonGallery;

  @NonNull
  public final MaterialButton buttonRateOperator;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final MaterialButton buttonTakePhoto;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton downButton;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final LinearLayout layoutAttachmentMenu;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final ProgressBar progressBarSync;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAttach, @NonNull MaterialButton buttonDeviceInfo, @NonNull MaterialButton buttonGallery, @NonNull MaterialButton buttonRateOperator, @NonNull MaterialButton buttonSend, @NonNull MaterialButton buttonTakePhoto, @NonNull LinearLayout container, @NonNull FloatingActionButton downButton, @NonNull EditText editTextMessage, @NonNull LinearLayout layoutAttachmentMenu, @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutSync, @NonNull ProgressBar progressBarSync, @NonNull RecyclerView recyclerViewChat, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAttach = buttonAttach;
    this.buttonDeviceInfo = buttonDeviceInfo;
    this.buttonGallery = buttonGallery;
    this.buttonRateOperator = buttonRateOperator;
    this.buttonSend = buttonSend;
    this.buttonTakePhoto = buttonTakePhoto;
    this.container = container;
    this.downButton = downButton;
    this.editTextMessage = editTextMessage;
    this.layoutAttachmentMenu = layoutAttachmentMenu;
    this.layoutInput = layoutInput;
    this.layoutSync = layoutSync;
    this.progressBarSync = progressBarSync;
    this.recyclerViewChat = recyclerViewChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_ attributes into layout params.
   * Whatever hierarchy later adds the root has to size it.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This always inflates with attachToRoot false, because with true LayoutInflater returns the
   * parent instead of the layout's own root, and bind needs that root. A non-null parent still
   * lets the root's layout_ attributes become layout params.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Attaching is done here by hand. parent may be null only when attachToParent is false,
    // because otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, if both buttonSend and
   * toolbar are absent, the message names buttonSend and toolbar is never searched.
   * findChildViewById searches only below rootView, so an ID placed on the root itself does not
   * count.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like a goto. Any break skips the constructor call and falls through
    // to the throw below.
    missingId: {
      id = R.id.buttonAttach;
      MaterialButton buttonAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttach == null) {
        break missingId;
      }

      id = R.id.buttonDeviceInfo;
      MaterialButton buttonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviceInfo == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      MaterialButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonRateOperator;
      MaterialButton buttonRateOperator = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateOperator == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto;
      MaterialButton buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.downButton;
      FloatingActionButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.layoutAttachmentMenu;
      LinearLayout layoutAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutSync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.progressBarSync;
      ProgressBar progressBarSync = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSync == null) {
        break missingId;
      }

      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, even when every child was found.
      return new ActivityChatBinding((LinearLayout) rootView, buttonAttach, buttonDeviceInfo, buttonGallery, buttonRateOperator, buttonSend, buttonTakePhoto, container, downButton, editTextMessage, layoutAttachmentMenu, layoutInput, layoutSync, progressBarSync, recyclerViewChat, toolbar);
    }
    // getResourceName turns the int back into its package:type/entry name. For example, a missing
    // toolbar yields a message ending in id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
