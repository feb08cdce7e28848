/*
 * Flow collector that shows each emitted tool list in the payment tools RecyclerView. Every
 * emission builds a new ToolsDelegatesAdapter and a new LinearLayoutManager and installs both,
 * replacing whatever the list showed before.
 */
package app.spay;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ToolListCollector implements FlowCollector {
  public final PaymentToolsFragment owner;

  public ToolListCollector(PaymentToolsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final Object emit(Object obj, Continuation template) {
    List toolList = (List) obj;
    ToolsDelegatesAdapter toolsDelegatesAdapter = new ToolsDelegatesAdapter(toolList);
    androidx.viewbinding.ViewBinding binding = this.owner.binding;
    // The adapter is created first, but a null fragment binding throws
    // BindingNotInitializedException before it is attached.
    if (binding == null) {
      throw BindingNotInitializedException.INSTANCE;
    }
    RecyclerView toolsRecyclerView = ((PaymentToolsBinding) binding).toolsRecyclerView;
    toolsRecyclerView.setAdapter(toolsDelegatesAdapter);
    toolsRecyclerView.setLayoutManager(new LinearLayoutManager(toolsRecyclerView.getContext()));
    return kotlin.Unit.INSTANCE;
  }
}
