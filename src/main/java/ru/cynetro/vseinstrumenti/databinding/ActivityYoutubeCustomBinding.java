/*
 * Wraps a layout whose only required child is the YouTube player view inside a LinearLayout root.
 * inflate produces the tree and passes it to bind, which looks up the player by id and throws if
 * it is absent. The holder keeps both references final.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_youtube_custom layout: a LinearLayout root and the views youTubePlayerView.
 */
public final class ActivityYoutubeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  /**
   * Private. Only bind builds instances, after the player lookup succeeds.
   */
  private ActivityYoutubeCustomBinding(@NonNull LinearLayout rootView, @NonNull YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, and then adds it to the parent
    // when requested. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_youtube_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeCustomBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means youTubePlayerView was missing.
    missingId: {
      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityYoutubeCustomBinding((LinearLayout) rootView, youTubePlayerView);
    }
    // Maps the id to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
