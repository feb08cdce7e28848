/*
 * Keeps a floating copy of a tabs row over a RecyclerView whose root adapter is a ConcatAdapter.
 * The first child adapter reports where its tabs item sits. attach builds a separate holder for
 * that item inside an overlay container and listens for scrolling. Each posted update shows the
 * copy once the real row has scrolled past the top, then pushes the copy's selected tab back to
 * the adapter through TabsPositionHost. detach clears every reference, which makes isAttached
 * false and turns refresh and later updates into no-ops.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.R;

public final class ReviewsAndDiscussionsTabsController {
    private RecyclerView recyclerView;
    private ViewGroup container;
    private View tabsView;
    private RecyclerView.ViewHolder tabsViewHolder;
    /**
     * -1 means there is no tabs row. Any value outside 0 to itemCount-1 of the tabs adapter makes
     * attachTabs and refresh detach.
     */
    private int tabPosition = -1;

    /**
     * The tabs adapter implements this. getTabPosition gives the adapter position of the tabs
     * item, and selectTab receives the tab index selected in the floating copy.
     */
    public interface TabsPositionHost {
        void selectTab(int position);

        int getTabPosition();
    }

    /**
     * A state change and every scroll delta each post an update. Several updates can queue up, and
     * each one reads the layout state afresh.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scheduleTabUpdate();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scheduleTabUpdate();
        }
    };

    /**
     * Only a ConcatAdapter root is handled, and its first child is taken as the tabs adapter. Any
     * other root, no RecyclerView, or an empty child list gives null.
     */
    private RecyclerView.Adapter findTabsAdapter() {
        RecyclerView.Adapter rootAdapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (rootAdapter instanceof ConcatAdapter) {
            ConcatAdapter concatAdapter = (ConcatAdapter) rootAdapter;
            List adapters = concatAdapter.getAdapters();
            if (adapters != null) {
                return (RecyclerView.Adapter) CollectionsKt.firstOrNull(adapters);
            }
        }
        return null;
    }

    private void attachTabs() {
        RecyclerView.Adapter tabsAdapter = findTabsAdapter();
        if (tabsAdapter == null) {
            return;
        }
        if (tabsAdapter instanceof TabsPositionHost) {
            tabPosition = ((TabsPositionHost) tabsAdapter).getTabPosition();
        } else {
            tabPosition = -1;
        }

        // Example: getTabPosition 3 with 2 items detaches, while 0 with 5 items goes on to build
        // the copy.
        if (tabPosition < 0 || tabPosition >= tabsAdapter.getItemCount()) {
            detach();
            return;
        }

        // With no container there is nowhere to host the copy. tabPosition is kept, but no holder
        // is created and no listener is added.
        if (container == null) {
            return;
        }

        // This holder is created apart from the ones the RecyclerView recycles, using the TABS
        // view type. It stays hidden until the first update decides whether it should show.
        tabsViewHolder = tabsAdapter.createViewHolder(container, ReviewsAndDiscussionsItem.Type.TABS.ordinal());
        tabsView = tabsViewHolder != null ? tabsViewHolder.itemView : null;
        if (tabsView != null) {
            tabsView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.addView(tabsView);
        }
        // The copy is bound with the adapter's data before the scroll listener is added, so it is
        // already filled when it first becomes visible.
        unbindTabs();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private void scheduleTabUpdate() {
        if (recyclerView != null) {
            recyclerView.post(this::updateTabSelection);
        }
    }

    private void updateTabSelection() {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView != null
                ? recyclerView.getLayoutManager()
                : null;
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Falls back to the second position query when the first one reports -1
        Integer completelyVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int visiblePosition = completelyVisiblePosition != -1
                ? completelyVisiblePosition
                : linearLayoutManager.findFirstVisibleItemPosition();
        // Example: with the tabs item at position 2, a first visible position of 3 shows the copy,
        // and 2 or less hides it. So the copy appears once the real row is no longer the first
        // item that is fully visible.
        boolean shouldShowTabs = visiblePosition > tabPosition;

        if (tabsView != null) {
            tabsView.setVisibility(shouldShowTabs ? View.VISIBLE : View.GONE);
        }

        TabLayout tabLayout = tabsView != null
                ? tabsView.findViewById(R.id.tabs)
                : null;
        if (tabLayout == null) {
            return;
        }

        // The selected tab is read from the floating copy and handed to the adapter on every
        // update, keeping the in-list row in step with the copy.
        int currentTabPosition = tabLayout.getSelectedTabPosition();

        RecyclerView.Adapter tabsAdapter = findTabsAdapter();
        TabsPositionHost positionHost = tabsAdapter instanceof TabsPositionHost
                ? (TabsPositionHost) tabsAdapter
                : null;
        if (positionHost != null) {
            positionHost.selectTab(currentTabPosition);
        }
    }

    /**
     * Both views are stored before attachTabs runs, because it needs them. The posted update then
     * sets the copy's visibility before any scrolling.
     */
    public void attach(RecyclerView recyclerView, ViewGroup container) {
        this.recyclerView = recyclerView;
        this.container = container;

        attachTabs();
        scheduleTabUpdate();
    }

    /**
     * Every branch checks for null, so a second call does nothing. After it, isAttached returns
     * false.
     */
    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (container != null && tabsView != null) {
            container.removeView(tabsView);
        }
        recyclerView = null;
        tabsViewHolder = null;
        tabsView = null;
        container = null;
    }

    public boolean isAttached() {
        return recyclerView != null;
    }

    /**
     * Rebinds the copy through the root adapter at tabPosition. Because the tabs adapter is the
     * first child of the ConcatAdapter, that position maps to the same item. Exceptions from
     * binding or tinting are swallowed, and a layout pass is still posted so the rebound view
     * measures again.
     */
    public void unbindTabs() {
        if (tabsViewHolder != null) {
            try {
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.bindViewHolder(tabsViewHolder, tabPosition);
                    }
                }
                if (tabsView != null) {
                    tabsView.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                }
            } catch (Throwable ignored) {

            }

            if (recyclerView != null) {
                recyclerView.post(() -> {
                    if (tabsView != null) tabsView.requestLayout();
                });
            }
        }
    }

    /**
     * Rereads tabPosition after the adapter data changes. An invalid position detaches, otherwise
     * one update is posted. The copy itself is not rebuilt, and once detached findTabsAdapter sees
     * no RecyclerView, so this returns at once.
     */
    public void refresh() {
        RecyclerView.Adapter adapter = findTabsAdapter();
        if (adapter == null) return;

        RecyclerView.Adapter tabsAdapter = adapter;
        TabsPositionHost positionHost = tabsAdapter instanceof TabsPositionHost
                ? (TabsPositionHost) tabsAdapter
                : null;

        tabPosition = positionHost != null
                ? positionHost.getTabPosition()
                : -1;

        if (tabPosition < 0 || tabPosition >= tabsAdapter.getItemCount()) {
            detach();
            return;
        }

        scheduleTabUpdate();
    }
}
