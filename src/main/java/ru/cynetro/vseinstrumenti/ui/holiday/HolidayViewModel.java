package ru.cynetro.vseinstrumenti.ui.holiday;

import androidx.lifecycle.C_2;
import androidx.lifecycle.r_2;

import i9.i_2;
import i9.s_2;

import ru.cynetro.vseinstrumenti.data.model.Holiday;
import ru.cynetro.vseinstrumenti.data.repo.HolidayRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import H8.o_2;

import app.mvvm.LifecycleSingleTask;

import v9.l_2;

public final class HolidayViewModel extends BaseViewModel implements r_2 {
  private final HolidayRepository repository;

  private final C_2 holidayData;

  private final C_2 desiredState;

  private LifecycleSingleTask disposable;

  public HolidayViewModel(HolidayRepository repository) {
    this.repository = repository;
    holidayData = new C_2();
    desiredState = new C_2();
  }

  public final C_2 getHolidayData() {
    return holidayData;
  }

  public final C_2 getDesiredState() {
    return desiredState;
  }

  public final void loadHoliday(String id) {
    o_2 single = repository.getHoliday(id);
    // Wraps holiday.getDesired() in a new Event and hands it to desiredState.
    l_2 consumer = it -> postDesired$lambda$0(this, (Holiday) it);
    o_2 consumed = single.h(it -> invokeConsumer(consumer, it));
    // The field keeps only the latest task, but every task is still passed to addDisposable.
    disposable = new LifecycleSingleTask(i_2.a(consumed, holidayData));
    addDisposable(disposable);
  }

  private static final s_2 postDesired$lambda$0(HolidayViewModel this$0, Holiday holiday) {
    this$0.desiredState.n(new Event(holiday.getDesired()));
    return s_2.a;
  }

  private static final void invokeConsumer(l_2 p0, Object p1) {
    p0.invoke(p1);
  }
}
