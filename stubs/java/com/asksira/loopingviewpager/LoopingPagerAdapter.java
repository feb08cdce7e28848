/*
 * Stand-in for LoopingViewPager's adapter (com.asksira.android:loopingviewpager, not served by the
 * registries here): a PagerAdapter over a list. When infinite (and the list has more than one item)
 * the pages are the list framed by a copy of its last item in front and of its first item behind,
 * so that LoopingViewPager can jump across the ends. Subclasses inflate and bind the pages.
 * Only the members the app calls.
 */
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /** The list item at listPosition, or null outside the list. */
    public T getItem(int listPosition) {
        return itemList != null && listPosition >= 0 && listPosition < itemList.size() ? itemList.get(listPosition) : null;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    boolean isLooping() {
        return isInfinite && getListCount() > 1;
    }

    /** The list position shown on pager page position. */
    int toListPosition(int position) {
        if (!isLooping()) return position;
        int count = getListCount();
        return (position - 1 + count) % count;
    }

    @Override
    public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
