/*
 * Works as an attach/detach pair around a RecyclerView and a FrameLayout. attach asks an adapter
 * that implements PositionProvider for the footer position, creates a separate view holder of that
 * item's view type inside the container, binds it at that position and registers a scroll
 * listener. Each scroll then posts a visibility check that hides the pinned copy once the real
 * item becomes visible. Visibility and relayout work is posted to the RecyclerView, and each
 * posted task checks the fields again, because detach may have cleared them before it runs.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Pins a copy of the adapter's footer item into a container and shows it while the list has not scrolled to that item. */
public final class FooterAttachHelper {

    /**
     * Implemented by the adapter to report the footer's adapter position; a negative value means
     * there is no footer, and attach then detaches instead.
     */
    public interface PositionProvider {
        int getLastPosition();
    }

    private RecyclerView recyclerView;
    private ViewGroup container;

    private RecyclerView.ViewHolder viewHolder;
    /**
     * Adapter position of the footer, or -1 when unknown; postVisibilityUpdate compares it with
     * the last visible position.
     */
    private int itemPosition = -1;
    private View footerView;

    /**
     * Each scroll event, in either direction, only schedules a recheck; the check itself runs
     * later on the main thread.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            postVisibilityUpdate();
        }
    };

    private void attachFooter() {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        // An adapter that does not implement PositionProvider yields -1, which takes the detach
        // branch below.
        PositionProvider pp = adapter instanceof PositionProvider ? (PositionProvider) adapter : null;
        itemPosition = pp != null ? pp.getLastPosition() : -1;

        // detach also nulls recyclerView and container, so isAttached reports false after this
        // return.
        if (itemPosition < 0) {
            detach();
            return;
        }

        if (container == null) {
            return;
        }

        // A fresh holder is created instead of borrowing one from the list, so the pinned copy is
        // independent of the RecyclerView's own item views.
        viewHolder = adapter.createViewHolder(container, adapter.getItemViewType(itemPosition));
        View v = viewHolder != null ? viewHolder.itemView : null;
        if (v != null) {
            // Adds the list's bottom padding to the item's own; for example, an item padding of 8
            // and a list padding of 16 give 24, so the copy keeps clear of the same bottom inset
            // the list reserves.
            int bottom = v.getPaddingBottom() + (recyclerView != null ? recyclerView.getPaddingBottom() : 0);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
            v.setVisibility(View.VISIBLE);
        }

        if (container != null) {
            container.addView(v);
        }
        footerView = v;

        if (footerView != null) {
            ViewTreeObserver observer = footerView.getViewTreeObserver();
            if (observer != null) {
                // Skips layouts in which the footer still has zero height, then removes itself and
                // stores the first real height in footerHeight.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View fv = footerView;
                        if (fv != null && fv.getHeight() == 0) {
                            return;
                        }
                        View fv2 = footerView;
                        if (fv2 != null) {
                            ViewTreeObserver fvObserver = fv2.getViewTreeObserver();
                            if (fvObserver != null) {
                                fvObserver.removeOnGlobalLayoutListener(this);
                            }
                        }
                        footerHeight = footerView != null ? footerView.getHeight() : 0;
                    }
                });
            }
        }

        // Fills the new holder with the footer item's data at itemPosition, then queues a relayout
        // of the copy.
        bindFooter();

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Expects the adapter to be set on rv already; the first visibility check is posted instead of
     * run immediately.
     */
    public final void attach(RecyclerView rv, FrameLayout cont) {
        recyclerView = rv;
        container = cont;
        attachFooter();
        postVisibilityUpdate();
    }

    /**
     * Can be called more than once: each step checks for null, and all references are dropped so
     * the helper can be attached again.
     */
    public final void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        if (container != null && footerView != null) {
            container.removeView(footerView);
        }

        recyclerView = null;
        viewHolder = null;
        footerView = null;
        container = null;
    }

    public final boolean isAttached() {
        return recyclerView != null;
    }

    /**
     * Rebinds the held copy from the current adapter; it does nothing until attachFooter has
     * created a holder.
     */
    public final void bindFooter() {
        if (viewHolder == null) {
            return;
        }

        try {
            if (recyclerView != null) {
                RecyclerView.Adapter a = recyclerView.getAdapter();
                if (a != null) {
                    //noinspection unchecked
                    a.bindViewHolder(viewHolder, itemPosition);
                }
            }
        } catch (Throwable ignored) {
            // binding failures are ignored; the layout request below still runs
        }

        if (recyclerView != null) {
            // The relayout is queued so it runs after the bind's view changes, whether or not
            // binding threw.
            recyclerView.post(() -> {
                if (footerView != null) {
                    footerView.requestLayout();
                }
            });
        }
    }

    /**
     * Height recorded by the global-layout listener in attachFooter; it stays 0 until the footer
     * has been laid out with a non-zero height.
     */
    private int footerHeight;

    public void postVisibilityUpdate() {
        if (recyclerView != null) {
            recyclerView.post(() -> {
                // detach may run between posting and execution, so the field is checked again
                // inside the task.
                if (recyclerView == null) {
                    return;
                }

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager reports the last visible position here; with any
                // other manager, visibility is left unchanged.
                if (!(lm instanceof LinearLayoutManager)) {
                    return;
                }

                LinearLayoutManager lml = (LinearLayoutManager) lm;
                // Can be RecyclerView.NO_POSITION (-1) when nothing is visible, which is below any
                // valid itemPosition and so shows the copy.
                int lastVisible = lml.findLastVisibleItemPosition();

                if (footerView != null) {
                    // Shown while lastVisible is below itemPosition. With itemPosition 10,
                    // lastVisible 9 shows it and 10 hides it.
                    footerView.setVisibility(lastVisible < itemPosition ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
