/*
 * Operations a history list screen exposes: loading and refresh state, and paged order contents
 * that can be replaced, appended to, removed by position or cleared. It also offers page and count
 * queries, opening an order, and showing request and informer states.
 */
package ru.cynetro.vseinstrumenti.ui.history;

import notice.GetOrderByCodeInformerState;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.CompactOrder;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;

public interface HistoryView {
  void setLoading(boolean showProgress);

  void setItems(List items);

  boolean canLoadMore();

  void addItems(List orders);

  boolean isEmpty();

  void clear();

  boolean isRefreshing();

  void setClickListener(GetOrderByCodeInformerState state);

  void openOrder(CompactOrder order);

  void showRequestState(RequestState state);

  void refresh();

  void removeItemAt(int pos);

  int getCurrentPage();

  int getItemCount();

  List getItems();
}
