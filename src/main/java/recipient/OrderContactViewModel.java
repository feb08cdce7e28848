/*
 * View model for another recipient's contact on an order. It validates the contact into integer
 * error codes and sends valid contacts through the orders repository. A non-empty code list
 * becomes custom errors inside a BadDataException, posted to errorEvents as an error LoadState. A
 * valid contact goes out as order settings that carry only that contact and a true flag, and the
 * request is paired with errorEvents and passed to trackDisposable. saveResult only receives
 * one-shot events from reload.
 */
package recipient;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.BadDataException;
import ru.cynetro.vseinstrumenti.data.model.OrderOtherContact;
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class OrderContactViewModel extends BaseViewModel {
    private final OrdersRepository repository;
    private final MutableLiveData errorEvents;
    private final MutableLiveData saveResult;

    public final MutableLiveData<Event<Void>> getSaveResult() {
        return this.saveResult;
    }

    public final MutableLiveData<LoadState<?>> getErrorEvents() {
        return this.errorEvents;
    }

    private final List<Integer> validateContact(OrderOtherContact contact) {
        List errors = new ArrayList();
        // Name and phone are checked independently, so both can fail together; an empty name and
        // empty phone give -100 and -200.
        if (contact.getName().length() == 0) {
            errors.add(-100);
        }

        if (contact.getPhone().length() == 0) {
            errors.add(-200);
        } else if (!StringExtKt.isTenDigitPhone(contact.getPhone(), false)) {
            errors.add(-201);
        }

        // An empty list means the contact is valid.
        return CollectionsKt.toList(errors);
    }

    public final void validateAdditionalPhone(final String phone) {
        ArrayList errors = new ArrayList();
        // An empty additional phone is accepted; a non-empty one is checked with true as the
        // second argument, unlike validateContact.
        if (phone.length() > 0 && !ru.cynetro.vseinstrumenti.extensions.StringExtKt.isTenDigitPhone(phone, true)) {
            errors.add(-201);
        }

        // Nothing is posted when the phone is valid, so errorEvents keeps whatever value it last
        // held.
        if (!errors.isEmpty()) {
            this.errorEvents.setValue(LoadState.Factory.error((Throwable)(new BadDataException(Errors.Companion.createCustomErrors((Iterable)(errors))))));
        }

    }

    public final void reload() {
        // Posts a one-shot event with a null payload to saveResult.
        fireOneShotEvent(this.saveResult, null);
    }

    public final void submitOtherContact(OrderOtherContact contact) {
        List errors = validateContact(contact);
        if (errors.isEmpty()) {
            // The new contact copies only name and phone, with null in its third slot, and every
            // other settings field is null except the true flag.
            Single request = repository.updateOrderSettings(new OrderSettingsMetaData(null, null, null, new OrderOtherContact(contact.getName(), contact.getPhone(), null), null, null, null, null, true, null, null, null, null));
            // The request is only passed to trackDisposable here; nothing in this class writes its
            // result to saveResult.
            this.trackDisposable(new LifecycleSingleTask(new kotlin.Pair(request, this.errorEvents)));
        } else {
            this.errorEvents.setValue(LoadState.Factory.error((Throwable)(new BadDataException(Errors.Companion.createCustomErrors((Iterable)(errors))))));
        }
    }

    public OrderContactViewModel(final OrdersRepository repository) {
        super();
        this.repository = repository;
        this.errorEvents = new MutableLiveData();
        this.saveResult = new MutableLiveData();
    }
}
