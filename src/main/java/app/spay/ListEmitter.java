/*
 * Flow collector that shows each emitted list in the host's RecyclerView. It wraps the list in a
 * new ItemsAdapter and attaches a LinearLayoutManager, which lays out vertically by default.
 */
package app.spay;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ListEmitter implements FlowCollector {
   public final LifecycleHost presenter;

   public ListEmitter(LifecycleHost presenter) {
      this.presenter = presenter;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      List list = (List) value;
      BindingFragment host = this.presenter;
      int stable = LifecycleHost.stable;
      // A new adapter is built for each emission, so each list replaces the previous adapter
      // instead of updating it.
      ItemsAdapter adapter = new ItemsAdapter(list);
      androidx.viewbinding.ViewBinding binding = host.binding;
      // Emitting while the binding is absent throws BindingNotInitializedException.INSTANCE instead of dropping
      // the list.
      if (binding == null) {
         throw BindingNotInitializedException.INSTANCE;
      }
      // The binding is cast to ListBinding; a host whose binding has another type fails here with
      // ClassCastException.
      RecyclerView recyclerView = ((ListBinding) binding).recyclerView;
      recyclerView.setAdapter(adapter);
      // A new layout manager is also set on every emission, using the RecyclerView's own context.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      return kotlin.Unit.INSTANCE;
   }
}
