package app.spay;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class NonScrollingTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  // Intercepts touches while the list is being dragged
  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    // Intercepted events go to this listener's no-op onTouchEvent instead of to the child views.
    return recyclerView.getScrollState() == 1;
  }
}
