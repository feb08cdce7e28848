/*
 * Looks up a Holiday for a date string by calling ApiService.getHoliday and mapping the
 * ResponseWrapper to its Holiday payload through the shared unwrap chain.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Holiday;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class HolidayRepository {
   private final ApiService apiService;

   public HolidayRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   public static Holiday holidayFromWrapper(ResponseWrapper wrapper) {
      return unwrapHoliday(wrapper);
   }

   private static final Holiday unwrapHoliday(ResponseWrapper wrapper) {
      return (Holiday) wrapper.getData();
   }

   private static final Holiday mapHoliday(Function1 extractData, Object data) {
      return (Holiday) extractData.invoke(data);
   }

   /**
    * date is passed through unparsed, in whatever format ApiService expects. A null payload makes
    * the Single fail, since RxJava 2 map does not allow null results.
    */
   public final Single getHoliday(String date) {
      Single holiday = apiService.getHoliday(date);
      Function1 extractData = wrapper -> holidayFromWrapper((ResponseWrapper) wrapper);
      return holiday.map(data -> mapHoliday(extractData, data));
   }
}
