/*
 * Loads a holiday by id and publishes it two ways. The repository's Single feeds holidayData
 * through a LifecycleSingleTask, and after each success the holiday's desired products are posted
 * to desiredState wrapped in an Event. loadHoliday assembles this chain and registers the task
 * with trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.holiday;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;

import kotlin.TuplesKt;
import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.model.Holiday;
import ru.cynetro.vseinstrumenti.data.repo.HolidayRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import io.reactivex.Single;

import app.mvvm.LifecycleSingleTask;

import kotlin.jvm.functions.Function1;

public final class HolidayViewModel extends BaseViewModel implements LifecycleObserver {
  private final HolidayRepository repository;

  private final MutableLiveData holidayData;

  private final MutableLiveData desiredState;

  private LifecycleSingleTask disposable;

  public HolidayViewModel(HolidayRepository repository) {
    this.repository = repository;
    holidayData = new MutableLiveData();
    desiredState = new MutableLiveData();
  }

  public final MutableLiveData<app.mvvm.LoadState<Holiday>> getHolidayData() {
    return holidayData;
  }

  public final MutableLiveData<Event<java.util.ArrayList<ru.cynetro.vseinstrumenti.data.model.Product>>> getDesiredState() {
    return desiredState;
  }

  public final void loadHoliday(String id) {
    Single single = repository.getHoliday(id);
    Function1 consumer = it -> postDesired$lambda$0(this, (Holiday) it);
    // doAfterSuccess runs the consumer only after the downstream subscriber has received the
    // holiday, and never on error.
    Single consumed = single.doAfterSuccess(it -> invokeConsumer(consumer, it));
    // Each call overwrites disposable; the previous task is not cancelled here.
    disposable = new LifecycleSingleTask(new kotlin.Pair(consumed, holidayData));
    trackDisposable(disposable);
  }

  private static final Unit postDesired$lambda$0(HolidayViewModel this$0, Holiday holiday) {
    // postValue defers delivery to the main thread, so this works from whichever thread emits the
    // success.
    this$0.desiredState.postValue(new Event(holiday.getDesired()));
    return Unit.INSTANCE;
  }

  private static final void invokeConsumer(Function1 p0, Object p1) {
    p0.invoke(p1);
  }
}
