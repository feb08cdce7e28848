/*
 * Tracks the quantity of one product in the consumables offer and sends cart changes to
 * CartRepository. updateQuantity() builds an update request paired with errorLiveData and
 * registers it through trackDisposable(). After a successful response, handleCartUpdate compares
 * the requested quantity with the current one and posts an increase or decrease event. It then
 * stores the quantity returned by the server. The current quantity lives in a MutableStateFlow
 * that starts at 1.
 */
package ru.cynetro.vseinstrumenti.ui.offer;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.remote.response.UpdateInCartResponse;
import ru.cynetro.vseinstrumenti.data.repo.CartRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper;

public final class OfferConsumablesViewModel extends BaseViewModel {
    /**
     * Keeps a reference to the most recent request task. Each call to updateQuantity() replaces
     * it.
     */
    private LifecycleSingleTask cartDisposable;
    private final CartRepository cartRepository;
    private final MutableLiveData<Event<CartOperationEventWrapper>> decreaseLiveData;
    private MutableLiveData<LoadState<UpdateInCartResponse>> errorLiveData;
    private final MutableLiveData<Event<CartOperationEventWrapper>> increaseLiveData;
    /**
     * Holds an Integer. getQuantity() and setQuantity() convert between it and int.
     */
    private MutableStateFlow quantityState;
    private final MutableLiveData<Event<Unit>> quantityLiveData = new MutableLiveData<>();

    public OfferConsumablesViewModel(CartRepository cartRepository) {
        this.cartRepository = cartRepository;
        this.increaseLiveData = new MutableLiveData<>();
        this.decreaseLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.quantityState = StateFlowKt.MutableStateFlow(1);
    }

    private static final Unit handleCartUpdate(Product product, OfferConsumablesViewModel offerConsumablesViewModel, int quantity, UpdateInCartResponse updateInCartResponse) {
        // The wrapper records the quantity before the change and the requested one. For example,
        // it records 1 and 3 when going from 1 to 3.
        CartOperationEventWrapper cartOperationEventWrapper = new CartOperationEventWrapper(product, offerConsumablesViewModel.getQuantity(), quantity, ScreenType.PRODUCT_OFFERS, FromDetailed.CONSUMABLES_MODAL.toString());
        // Quantity did not change: nothing to report.
        if (quantity == offerConsumablesViewModel.getQuantity()) {
            return Unit.INSTANCE;
        }
        // With current 1 and requested 3, an increase event is posted. With current 2 and
        // requested 0, a decrease event is posted.
        if (quantity > offerConsumablesViewModel.getQuantity()) {
            // postValue can be called from any thread and delivers on the main thread, so this
            // works wherever the success callback runs.
            offerConsumablesViewModel.increaseLiveData.postValue(new Event<>(cartOperationEventWrapper));
        } else {
            offerConsumablesViewModel.decreaseLiveData.postValue(new Event<>(cartOperationEventWrapper));
        }
        // The stored quantity comes from the server response, not from the requested value, so the
        // two can differ.
        offerConsumablesViewModel.setQuantity(updateInCartResponse.getQuantity());
        return Unit.INSTANCE;
    }

    private static final void notifyUpdate(Function1 onUpdated, Object response) {
        onUpdated.invoke(response);
    }

    public final int getQuantity() {
        // Reads the state flow's current Integer as an int.
        return ((Number) this.quantityState.getValue()).intValue();
    }

    public final MutableLiveData<Event<Unit>> getQuantityLiveData() {
        return this.quantityLiveData;
    }

    public final MutableLiveData<Event<CartOperationEventWrapper>> getDecreaseLiveData() {
        return this.decreaseLiveData;
    }

    public final MutableLiveData<LoadState<UpdateInCartResponse>> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final MutableLiveData<Event<CartOperationEventWrapper>> getIncreaseLiveData() {
        return this.increaseLiveData;
    }

    public final void setQuantity(int quantity) {
        this.quantityState.setValue(Integer.valueOf(quantity));
    }

    public final void updateQuantity(final Product product) {
        // Requests a quantity of 0 for the product. From the default of 1, handleCartUpdate would
        // then post a decrease event.
        updateQuantity(product, 0);
    }

    public final void updateQuantity(final Product product, final int quantity) {
        Single updateInCart = this.cartRepository.updateInCart(product.getId(), quantity, true);
        // Captures the product and the requested quantity, so the success handler compares against
        // the quantity held when the response arrives.
        Function1 onUpdated = response -> handleCartUpdate(product, this, quantity, (UpdateInCartResponse) response);
        // The request is paired with the live data that receives its errors.
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new kotlin.Pair(updateInCart.doAfterSuccess(response -> notifyUpdate(onUpdated, response)), this.errorLiveData));
        this.cartDisposable = lifecycleSingleTask;
        // Registered with the base view model so the task is tracked with its other work.
        trackDisposable(lifecycleSingleTask);
    }
}
