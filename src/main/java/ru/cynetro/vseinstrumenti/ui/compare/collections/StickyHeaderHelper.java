/*
 * Keeps a copy of one list row pinned above a RecyclerView that uses a LinearLayoutManager. attach
 * stores the list and a parent container, asks a StickyHeaderAdapter for the header position,
 * creates a separate holder for that row inside the container, binds it, and starts listening to
 * scrolls. Each scroll posts an update that slides the copy up by at most its own height. The
 * update also shows the copy only while the real header row is above the visible range. attach
 * must run after the list has its adapter, or nothing is pinned.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderHelper {
    private ViewGroup container;
    /**
     * How far, in pixels, the copy is pushed up; clamped to 0..maxOffset before each use.
     */
    private int offset;
    /**
     * Height of the copy, set once by a layout listener after its first real measure. Until then
     * it is 0, so the copy cannot slide.
     */
    private int maxOffset;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // Posted so the update runs after the list has handled this scroll.
            scheduleUpdate(dy);
        }
    };
    /**
     * Adapter position of the header row, or -1 when there is none.
     */
    private int stickyPosition = -1;
    private RecyclerView.ViewHolder stickyViewHolder;
    private View stickyView;
    private boolean stuck;

    public final void attach(RecyclerView rv, ViewGroup parent) {
        this.recyclerView = rv;
        this.container = parent;
        attachSticky();
        // The list's scrollY serves as the first delta; when it is 0, the update only places the
        // copy and decides its visibility.
        scheduleUpdate(rv.getScrollY());
    }

    public final boolean isAttached() {
        return this.recyclerView != null;
    }

    public final void detach() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this.scrollListener);
        }
        // After this, isAttached is false, and any update already posted finds no list and
        // returns.
        this.recyclerView = null;
        this.stickyViewHolder = null;
        this.stickyView = null;
        this.container = null;
        this.offset = 0;
        this.maxOffset = 0;
    }

    public final void rebindStickyHeader() {
        RecyclerView.ViewHolder holder = this.stickyViewHolder;
        if (holder != null) {
            // Binding errors are swallowed, so a failed rebind leaves the old content, and the
            // layout request below still runs.
            try {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.bindViewHolder(holder, this.stickyPosition);
                    }
                }
            } catch (Throwable ignored) {
            }
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                // Layout is requested on a later frame so the copy is measured with its new
                // content.
                recyclerView2.post(() -> {
                    View stickyView = this.stickyView;
                    if (stickyView != null) {
                        stickyView.requestLayout();
                    }
                });
            }
        }
    }

    private void attachSticky() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Only an adapter implementing StickyHeaderAdapter can name a header. Any other adapter
        // yields -1, and the helper detaches itself.
        StickyHeaderAdapter stickyHeaderAdapter = adapter instanceof StickyHeaderAdapter ? (StickyHeaderAdapter) adapter : null;
        View view = null;
        int headerPosition = stickyHeaderAdapter != null ? stickyHeaderAdapter.getHeaderPosition() : -1;
        this.stickyPosition = headerPosition;
        if (headerPosition < 0) {
            detach();
            return;
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup == null) {
            return;
        }
        // A holder created apart from the list's own, so the list's recycling never rebinds it to
        // other rows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(viewGroup, adapter.getItemViewType(headerPosition));
        this.stickyViewHolder = holder;
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // The sticky copy also keeps the list's top padding
                int paddingTop = itemView.getPaddingTop();
                View list = this.recyclerView;
                // For example, item padding 8 plus list padding 16 gives a top padding of 24.
                int top = paddingTop + (list != null ? list.getPaddingTop() : 0);
                itemView.setPadding(itemView.getPaddingLeft(), top, itemView.getPaddingRight(), itemView.getPaddingBottom());
                // Stays hidden until the first update decides whether it should show.
                itemView.setVisibility(View.GONE);
                view = itemView;
            }
        }
        ViewGroup viewGroup2 = this.container;
        if (viewGroup2 != null) {
            viewGroup2.addView(view);
        }
        this.stickyView = view;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View stickyView2 = stickyView;
                        // Zero height means the view is not measured yet; the listener stays
                        // registered and tries again on the next layout pass.
                        if (stickyView2 != null && stickyView2.getHeight() == 0) {
                            return;
                        }
                        View stickyView3 = stickyView;
                        if (stickyView3 != null) {
                            ViewTreeObserver viewTreeObserver2 = stickyView3.getViewTreeObserver();
                            if (viewTreeObserver2 != null) {
                                viewTreeObserver2.removeOnGlobalLayoutListener(this);
                            }
                        }
                        View stickyView4 = stickyView;
                        // Sliding is limited to this height, so the copy can move fully out of
                        // view but no further.
                        maxOffset = stickyView4 != null ? stickyView4.getHeight() : 0;
                    }
                });
            }
        }
        rebindStickyHeader();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.addOnScrollListener(this.scrollListener);
        }
    }

    private void translateSticky(int offset) {
        View stickyView = this.stickyView;
        if (stickyView != null) {
            // Negated so that a positive offset moves the copy up.
            stickyView.setTranslationY(-offset);
        }
    }

    private void scheduleUpdate(int dy) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.post(() -> updateSticky(dy));
        }
    }

    private void updateSticky(int dy) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        int firstCompletePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The offset from the previous scroll is clamped and applied before this delta is added,
        // so the translation trails the offset by one update.
        clampOffset();
        translateSticky(this.offset);
        int currentOffset = this.offset;
        // The offset moves only while inside its range: down scrolls add while below maxOffset, up
        // scrolls subtract while above 0. For example, maxOffset 100, offset 90 and dy 30 give
        // 120, which the next update clamps to 100.
        if ((currentOffset < this.maxOffset && dy > 0) || (currentOffset > 0 && dy < 0)) {
            this.offset = currentOffset + dy;
        }
        View stickyView = this.stickyView;
        if (stickyView != null && stickyView.getVisibility() != View.VISIBLE) {
            stickyView.setVisibility(View.VISIBLE);
        }
        boolean isStuck = true;
        // Scrolling up with the copy fully shown uses the first fully visible row, or, if there is
        // none, header+1 (or -1 at row 0). The copy unsticks once that row is at or above the
        // header; for example, header 3 and first full row 2 unsticks.
        if (dy < 0 && this.offset <= 0) {
            int position;
            if (firstCompletePosition != -1) {
                position = firstCompletePosition;
            } else {
                position = firstPosition != 0 ? this.stickyPosition + 1 : -1;
            }
            if (position <= this.stickyPosition) {
                isStuck = false;
            }
        } else {
            int headerPosition = this.stickyPosition;
            // Otherwise the copy unsticks while the real header is on screen or still below it.
            // For example, with header 3, visible rows 0..6 or 0..2 both unstick, while rows 4..9
            // keep it stuck.
            if ((firstPosition <= headerPosition && headerPosition <= lastPosition) || lastPosition < headerPosition) {
                isStuck = false;
            }
        }
        setStuck(isStuck);
        View stickyView2 = this.stickyView;
        if (stickyView2 != null) {
            stickyView2.setVisibility(isStuck ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void clampOffset() {
        int currentOffset = this.offset;
        int currentMaxOffset = this.maxOffset;
        if (currentOffset > currentMaxOffset) {
            this.offset = currentMaxOffset;
        } else if (currentOffset < 0) {
            this.offset = 0;
        }
    }

    private void setStuck(boolean stuck) {
        // Acts only on a change, so onStuckChanged fires once per transition, not on every scroll.
        if (this.stuck != stuck) {
            RecyclerView.ViewHolder holder = this.stickyViewHolder;
            StickyHeaderSupport.StickyHeaderViewHolder stickyHeaderViewHolder = holder instanceof StickyHeaderSupport.StickyHeaderViewHolder ? (StickyHeaderSupport.StickyHeaderViewHolder) holder : null;
            if (stickyHeaderViewHolder != null) {
                stickyHeaderViewHolder.onStuckChanged();
                // When unsticking, a holder that reports a stuck position makes the adapter bind
                // its header at that position.
                if (!stuck) {
                    Number stuckPosition = stickyHeaderViewHolder.getStuckPosition();
                    if (stuckPosition != null) {
                        int intValue = stuckPosition.intValue();
                        RecyclerView recyclerView = this.recyclerView;
                        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                        StickyHeaderAdapter stickyHeaderAdapter = adapter instanceof StickyHeaderAdapter ? (StickyHeaderAdapter) adapter : null;
                        if (stickyHeaderAdapter != null) {
                            stickyHeaderAdapter.bindHeader(Integer.valueOf(intValue));
                        }
                    }
                }
            }
        }
        this.stuck = stuck;
    }

    /**
     * Implemented by an adapter that wants a pinned header. getHeaderPosition returns the header's
     * position, or a negative value for none; bindHeader is called with a position when the copy
     * unsticks.
     */
    public interface StickyHeaderAdapter {
        int getHeaderPosition();

        void bindHeader(Integer position);
    }
}
