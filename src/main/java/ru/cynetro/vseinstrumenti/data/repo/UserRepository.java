/*
 * Wraps the user-account endpoints of ApiService in RxJava Singles for view models and workers.
 * Most methods pass a request to the api, then map the ResponseWrapper it emits to its data
 * payload by a cast, so the returned Single emits the payload type rather than the wrapper. Calls
 * that return a user, contractor, settings or new session also write that result into
 * LocalDataSource or PreferenceStorage, mostly through doOnSuccess and in one case inside map. The
 * stores therefore hold the user from the most recent such response. The methods at the end only
 * rename earlier ones for their callers, and two of them return unexecuted Retrofit Calls instead
 * of Singles.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import ru.cynetro.vseinstrumenti.data.remote.BFMSettingsResponse;
import io.reactivex.Single;

import android.util.Log;

import kotlin.Unit;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons;
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo;
import ru.cynetro.vseinstrumenti.data.model.Session;
import ru.cynetro.vseinstrumenti.data.model.Subscription;
import ru.cynetro.vseinstrumenti.data.model.User;
import ru.cynetro.vseinstrumenti.data.model.UserContractor;
import ru.cynetro.vseinstrumenti.data.model.UserType;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.ChangePasswordRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.ConfirmPhoneRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.DefermentRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.EditGetByCodeRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.EditProfileRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.EdmsRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.PhoneSmsRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.SyncComparisonRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateProductViewHistoryRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateSearchHistoryRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.UserContractorRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.AuthResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.DefermentResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.DeviceSettingsResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonsListResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.PhoneCheckResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview;
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReviewResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.PromocodesResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import ru.cynetro.vseinstrumenti.data.remote.response.SubscriptionsResponse;
import ru.cynetro.vseinstrumenti.ui.organization.edit.JuridicalPersonForm;
import kotlin.jvm.functions.Function1;

public final class UserRepository {
  /**
   * Source of every request; each method returns the Single or Call the api builds, with mapping
   * and storage steps added on top.
   */
  private final ApiService api;
  /**
   * Local store that receives the user on each successful profile or contractor response, and
   * loses it, together with the user's notifications, on account deletion.
   */
  private final LocalDataSource db;
  /**
   * Key-value store written alongside db with the same user; it also holds the user id and the
   * tokens that deleteAccount replaces.
   */
  private final PreferenceStorage prefs;
  private final RemoteConfigManager remoteConfig;

  public UserRepository(ApiService api, LocalDataSource db, PreferenceStorage prefs, RemoteConfigManager remoteConfig) {
    this.api = api;
    this.db = db;
    this.prefs = prefs;
    this.remoteConfig = remoteConfig;
  }

  /**
   * Emits the Empty payload of the response, and nothing is stored locally. If the payload is not
   * an Empty, the cast throws inside map and RxJava hands the ClassCastException to the subscriber
   * as an error, as it does for every unwrap cast in this class.
   */
  public final Single changePassword(final ChangePasswordRequest request) {
    Single single = this.api.changePassword(request);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapChangePassword((ResponseWrapper)value);
      }

      private Empty unwrapChangePassword(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    // The Kotlin Function1 is adapted to RxJava's map by a lambda, and the mapping runs only when
    // the returned Single is subscribed and the api emits.
    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Sends the phone wrapped in a PhoneSmsRequest and emits only the check part of the
   * PhoneCheckResponse payload, not the whole response.
   */
  public final Single getSmsCode(String phone) {
    Single single = this.api.getSmsCode(new PhoneSmsRequest(phone));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapSmsCode((ResponseWrapper)value);
      }

      private PhoneCheckInfo unwrapSmsCode(ResponseWrapper it) {
        return ((PhoneCheckResponse)it.getData()).getCheck();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * The email goes to the api as a plain argument, not wrapped in a request object, and the whole
   * EmailCheckResponse payload is emitted.
   */
  public final Single checkExistenceEmail(String email) {
    Single single = this.api.checkExistenceEmail(email);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapEmailCheck((ResponseWrapper)value);
      }

      private EmailCheckResponse unwrapEmailCheck(ResponseWrapper it) {
        return (EmailCheckResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Loads the current user and caches it. map extracts the User from the AuthResponse, then
   * doOnSuccess stores it before the subscriber's onSuccess runs, so a subscriber can read the
   * stored user straight away.
   */
  public final Single getUser() {
    Single single = this.api.getUser();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapUser((ResponseWrapper)value);
      }

      private User unwrapUser(ResponseWrapper it) {
        return ((AuthResponse)it.getData()).getUser();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((User)value);
        return Unit.INSTANCE;
      }

      public final void invoke(User user) {
        // The id is stored first, then the user goes to db and prefs. If any of these calls
        // throws, RxJava turns the success into an error for the subscriber.
        UserRepository.this.prefs.setUserId(user.getId());
        UserRepository.this.db.putUser(user);
        UserRepository.this.prefs.setUser(user);
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Confirms the phone with the entered code and caches the returned user as getUser does, except
   * that the stored user id is left as it was.
   */
  public final Single confirmPhone(String phone, String code) {
    Single single = this.api.confirmPhone(new ConfirmPhoneRequest(phone, code));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapConfirmPhone((ResponseWrapper)value);
      }

      private User unwrapConfirmPhone(ResponseWrapper it) {
        return ((AuthResponse)it.getData()).getUser();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((User)value);
        return Unit.INSTANCE;
      }

      public final void invoke(User user) {
        UserRepository.this.db.putUser(user);
        UserRepository.this.prefs.setUser(user);
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Emits one page of JuridicalPersons and caches nothing. The api takes limit before offset, the
   * reverse of this method's parameters, so the two swap places on the call.
   */
  public final Single getUserJuridicalPersons(int offset, int limit, boolean checkVats) {
    Single single = this.api.getUserJuridicalPersons(limit, offset, checkVats);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapJuridicalPersons((ResponseWrapper)value);
      }

      private JuridicalPersons unwrapJuridicalPersons(ResponseWrapper it) {
        return (JuridicalPersons)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  // Falls back to checkVats = false when bit 4 of the mask is set
  public static Single getUserJuridicalPersons$default(UserRepository repository, int offset, int limit, boolean checkVats, int mask, Object marker) {
    // Only bit 4 is read, so offset and limit are always used as passed and marker is ignored. For
    // example, mask 4 with checkVats true calls getUserJuridicalPersons(offset, limit, false),
    // while mask 0 keeps true.
    if ((mask & 4) != 0) {
      checkVats = false;
    }

    return repository.getUserJuridicalPersons(offset, limit, checkVats);
  }

  /**
   * Deletes the account and switches the app to the Session the server returns. map casts the
   * payload to Session, and doOnSuccess clears the local user and installs the new tokens before
   * the subscriber hears of success.
   */
  public final Single deleteAccount() {
    Single single = this.api.deleteAccount();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapDeleteAccount((ResponseWrapper)value);
      }

      private Session unwrapDeleteAccount(ResponseWrapper it) {
        return (Session)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((Session)value);
        return Unit.INSTANCE;
      }

      public final void invoke(Session session) {
        // The user id is read from prefs before removeUser and logout run, so the notifications
        // removed are those of the account being deleted.
        UserRepository.this.db.removeUserNotifications(UserRepository.this.prefs.getUserId());
        UserRepository.this.db.removeUser();
        String token = session.getAccessToken();
        // A null access token leaves the stored one as it is. Unlike the other tokens, it is
        // written before prefs.logout(), so whatever logout does to stored tokens also applies to
        // it.
        if (token != null) {
          UserRepository.this.prefs.setJwtAccessToken(token);
        }

        UserRepository.this.prefs.logout();
        // The auth and session tokens are both set from session.getToken() with no null check,
        // unlike the access and refresh tokens. The cart token goes through setCartTokenIfPresent.
        UserRepository.this.prefs.setAuthToken(session.getToken());
        UserRepository.this.prefs.setCartTokenIfPresent(session.getCartToken());
        token = session.getRefreshToken();
        // As with the access token, a null refresh token keeps the stored value.
        if (token != null) {
          UserRepository.this.prefs.setJwtRefreshToken(token);
        }

        token = session.getToken();
        UserRepository.this.prefs.setSessionToken(token);
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Emits the subscriptions list taken out of the SubscriptionsResponse payload, and nothing is
   * cached.
   */
  public final Single getUserSubscriptions() {
    Single single = this.api.getUserSubscriptions();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapSubscriptions((ResponseWrapper)value);
      }

      private List unwrapSubscriptions(ResponseWrapper it) {
        return ((SubscriptionsResponse)it.getData()).getSubscriptions();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Wraps the two ids, in this order, into an EdmsRequest and emits the Empty payload.
   */
  public final Single requestEdms(String contractId, String contractorId) {
    Single single = this.api.requestEdms(new EdmsRequest(contractId, contractorId));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapEdms((ResponseWrapper)value);
      }

      private Empty unwrapEdms(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Deletes the organization and replaces the cached user with the one inside the returned
   * UserContractor, in db first and then prefs. The UserContractor itself is emitted.
   */
  public final Single deleteJuridicalPerson(String juridicalPersonId) {
    Single single = this.api.deleteJuridicalPerson(juridicalPersonId);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapDeleteJuridicalPerson((ResponseWrapper)value);
      }

      private UserContractor unwrapDeleteJuridicalPerson(ResponseWrapper it) {
        return (UserContractor)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((UserContractor)value);
        return Unit.INSTANCE;
      }

      public final void invoke(UserContractor contractor) {
        UserRepository.this.db.putUser(contractor.getUser());
        UserRepository.this.prefs.setUser(contractor.getUser());
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Makes the given person or organization active. The type goes to the server as type.getType()
   * together with the id, the returned user is cached, and the UserContractor is emitted after a
   * 100 ms delay.
   */
  public final Single selectUserJuridicalPerson(UserType type, String id) {
    Single single = this.api.selectUserJuridicalPerson(new UserContractorRequest(type.getType(), id));
    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.invoke((ResponseWrapper)value);
      }

      public final ResponseWrapper invoke(ResponseWrapper it) {
        // Caching happens inside map rather than doOnSuccess and writes prefs before db. The
        // wrapper passes on unchanged for the later steps, and an exception here reaches the
        // subscriber as an error.
        UserRepository.this.prefs.setUser(((UserContractor)it.getData()).getUser());
        UserRepository.this.db.putUser(((UserContractor)it.getData()).getUser());
        return it;
      }
    });

    single = single.map(o -> action.invoke(o));
    // Single.delay without a scheduler holds a successful result for 100 ms on RxJava's
    // computation scheduler, so the emission and everything downstream run on that thread. An
    // error is passed on without the delay.
    Single delayed = single.delay(100L, TimeUnit.MILLISECONDS);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapSelectedContractor((ResponseWrapper)value);
      }

      private UserContractor unwrapSelectedContractor(ResponseWrapper it) {
        return (UserContractor)it.getData();
      }
    });

    // The final cast to UserContractor runs after the delay, on the same thread as the emission.
    delayed = delayed.map(o -> mapper.invoke(o));

    return delayed;
  }

  /**
   * Builds a multipart upload of the organization form and its document, emits the Empty payload
   * and caches nothing. Every text field is a text/plain part keyed juristic_person[...], and the
   * file is a part named juristic_person[document] that carries the image's file name.
   */
  public final Single editJuridicalPerson(JuridicalPersonForm form, File image, String mimeType) {
    Map content = new HashMap();
    // When the form says the postal address matches the legal one, the legal address is sent in
    // both fields. For example, legal "A" and postal "B" with the flag set send postal "A".
    String postalAddress = form.isPostalAddressSameAsLegal() ? form.getLegalAddress() : form.getPostalAddress();
    // Id, name, legal address, postal address and INN are always put, whatever their values.
    content.put("juristic_person[id]", this.toTextBody(form.getId()));
    content.put("juristic_person[name]", this.toTextBody(form.getName()));
    content.put("juristic_person[legal_address]", this.toTextBody(form.getLegalAddress()));
    content.put("juristic_person[postal_address]", this.toTextBody(postalAddress));
    content.put("juristic_person[inn]", this.toTextBody(form.getInn()));

    boolean ogrnEmpty;
    // OGRN counts as empty when it is null or has length zero, and only a non-empty OGRN is sent,
    // so "" and null both leave the field out.
    CharSequence s = (CharSequence)form.getOgrn();
    if (s != null && s.length() != 0) {
      ogrnEmpty = false;
    } else {
      ogrnEmpty = true;
    }
    if (!ogrnEmpty) {
      content.put("juristic_person[ogrn]", toTextBodyOf(this, form.getOgrn()));
    }

    boolean kppEmpty;
    // KPP follows the same rule as OGRN: it is sent only when it is non-null and non-empty.
    s = (CharSequence)form.getKpp();
    if (s != null && s.length() != 0) {
      kppEmpty = false;
    } else {
      kppEmpty = true;
    }

    if (!kppEmpty) {
      content.put("juristic_person[kpp]", toTextBodyOf(this, form.getKpp()));
    }

    // The four bank fields use a weaker test than OGRN and KPP. Only null leaves them out, so an
    // empty string is still sent as an empty part.
    if (form.getPayAcct() != null) {
      content.put("juristic_person[pay_acct]", this.toTextBody(form.getPayAcct()));
    }

    if (form.getCorAcct() != null) {
      content.put("juristic_person[cor_acct]", this.toTextBody(form.getCorAcct()));
    }

    if (form.getBicBank() != null) {
      content.put("juristic_person[bic_bank]", this.toTextBody(form.getBicBank()));
    }

    if (form.getBankName() != null) {
      content.put("juristic_person[bank_name]", this.toTextBody(form.getBankName()));
    }

    // The document is read from the image file when the request body is written. image must be
    // non-null because its name is taken next, and a mime type that OkHttp cannot parse gives the
    // part no content type.
    RequestBody requestFile = RequestBody.Companion.create((File)image, MediaType.Companion.parse(mimeType));
    MultipartBody.Part file = MultipartBody.Part.Companion.createFormData("juristic_person[document]", image.getName(), requestFile);
    // The text parts go in as a map keyed by field name, and the file as a separate part.
    Single single = this.api.editJuridicalPerson(content, file);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapEditJuridicalPerson((ResponseWrapper)value);
      }

      private Empty unwrapEditJuridicalPerson(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Every form field is sent as a text/plain body, so the server receives the raw string.
   */
  private final RequestBody toTextBody(String text) {
    RequestBody.Companion factory = RequestBody.Companion;
    return factory.create(MediaType.Companion.parse("text/plain"), text);
  }

  /**
   * Static entry to the private toTextBody. It produces the same body as calling toTextBody
   * directly and is used for the OGRN and KPP fields.
   */
  public static final RequestBody toTextBodyOf(UserRepository repository, String text) {
    return repository.toTextBody(text);
  }

  /**
   * Posts the chosen deferment options as given and emits the Empty payload.
   */
  public final Single sendDefermentPayOptions(DefermentRequest request) {
    Single single = this.api.sendDefermentPayOptions(request);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapDefermentSend((ResponseWrapper)value);
      }

      private Empty unwrapDefermentSend(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Saves profile edits and caches the returned user exactly as getUser does, with the id, then
   * db, then prefs, all before the subscriber's onSuccess.
   */
  public final Single editProfile(EditProfileRequest request) {
    Single single = this.api.editProfile(request);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapEditProfile((ResponseWrapper)value);
      }

      private User unwrapEditProfile(ResponseWrapper it) {
        return ((AuthResponse)it.getData()).getUser();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((User)value);
        return Unit.INSTANCE;
      }

      public final void invoke(User user) {
        UserRepository.this.prefs.setUserId(user.getId());
        UserRepository.this.db.putUser(user);
        UserRepository.this.prefs.setUser(user);
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Sends the comparison ids wrapped in a SyncComparisonRequest, and an empty list passes through
   * as is.
   */
  public final Single syncComparison(List ids) {
    Single single = this.api.syncComparison(new SyncComparisonRequest(ids));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapSyncComparison((ResponseWrapper)value);
      }

      private Empty unwrapSyncComparison(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Returns the Retrofit Call unexecuted, so the caller must execute or enqueue it. Unlike
   * getProductForReviewSettings, nothing is unwrapped or stored.
   */
  public final Call getCallProductForReviewSettings() {
    return this.api.getCallProductForReviewSettings();
  }

  /**
   * Sends the viewed product ids in an UpdateProductViewHistoryRequest and emits the Empty
   * payload.
   */
  public final Single updateProductViewHistory(List ids) {
    Single single = this.api.updateProductViewHistory(new UpdateProductViewHistoryRequest(ids));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapProductViewHistory((ResponseWrapper)value);
      }

      private Empty unwrapProductViewHistory(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Reads the deferment options and emits the DefermentResponse payload without caching it.
   */
  public final Single getDefermentPayOptions() {
    Single single = this.api.getDefermentPayOptions();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapDefermentPayOptions((ResponseWrapper)value);
      }

      private DefermentResponse unwrapDefermentPayOptions(ResponseWrapper it) {
        return (DefermentResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Sends the search history entries in an UpdateSearchHistoryRequest and emits the Empty payload.
   */
  public final Single updateUserSearchHistory(List requests) {
    Single single = this.api.updateUserSearchHistory(new UpdateSearchHistoryRequest(requests));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapSearchHistory((ResponseWrapper)value);
      }

      private Empty unwrapSearchHistory(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * The platform is sent as its toString() text, and the settings are emitted after their main
   * popup is written to db.
   */
  public final Single getDeviceSettings(String userId, Platform platform) {
    Single single = this.api.getDeviceSettings(userId, platform.toString());
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapDeviceSettings((ResponseWrapper)value);
      }

      private DeviceSettingsResponse unwrapDeviceSettings(ResponseWrapper it) {
        return (DeviceSettingsResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((DeviceSettingsResponse)value);
        return Unit.INSTANCE;
      }

      public final void invoke(DeviceSettingsResponse settings) {
        // Only the main popup is kept locally; the rest of DeviceSettingsResponse reaches the
        // subscriber alone.
        UserRepository.this.db.putMainPopup(settings.getMainPopup());
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Sends one subscription and emits the subscriptions list from the response, not only the
   * changed entry.
   */
  public final Single updateUserSubscriptions(Subscription subscription) {
    Single single = this.api.updateUserSubscriptions(subscription);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapUpdatedSubscriptions((ResponseWrapper)value);
      }

      private List unwrapUpdatedSubscriptions(ResponseWrapper it) {
        return ((SubscriptionsResponse)it.getData()).getSubscriptions();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Looks an organization up by INN and KPP; kpp may be null, as getOrganization passes it.
   */
  public final Single getJuridicalPerson(String inn, String kpp) {
    Single single = this.api.getJuridicalPerson(inn, kpp);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapJuridicalPerson((ResponseWrapper)value);
      }

      private JuridicalPersonResponse unwrapJuridicalPerson(ResponseWrapper it) {
        return (JuridicalPersonResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Lists the organizations the server finds for this INN, emitted as the
   * JuridicalPersonsListResponse payload.
   */
  public final Single getJuridicalPersonsList(String inn) {
    Single single = this.api.getJuridicalPersonsList(inn);
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapJuridicalPersonsList((ResponseWrapper)value);
      }

      private JuridicalPersonsListResponse unwrapJuridicalPersonsList(ResponseWrapper it) {
        return (JuridicalPersonsListResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Adds an organization, caches the returned user and emits the UserContractor.
   */
  public final Single addJuridicalPerson(AddJuridicalPersonRequest params) {
    Single single = this.api.addJuridicalPerson(params);
    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((ResponseWrapper)value);
        return Unit.INSTANCE;
      }

      public final void invoke(ResponseWrapper it) {
        UserRepository.this.db.putUser(((UserContractor)it.getData()).getUser());
        UserRepository.this.prefs.setUser(((UserContractor)it.getData()).getUser());
      }
    });

    // Here doOnSuccess runs before map, so the side effect casts the wrapper's data itself. db is
    // written before prefs, and a failing cast or write turns the success into an error.
    single = single.doOnSuccess(o -> action.invoke(o));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapAddedContractor((ResponseWrapper)value);
      }

      private UserContractor unwrapAddedContractor(ResponseWrapper it) {
        return (UserContractor)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Fetches the product-for-review settings and keeps them in prefs before the subscriber receives
   * them.
   */
  public final Single getProductForReviewSettings() {
    Single single = this.api.getProductForReviewSettings();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapProductForReview((ResponseWrapper)value);
      }

      private ProductForReviewResponse unwrapProductForReview(ResponseWrapper it) {
        return (ProductForReviewResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    final Function1 action = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke((ProductForReviewResponse)value);
        return Unit.INSTANCE;
      }

      public final void invoke(ProductForReviewResponse settings) {
        UserRepository.this.prefs.setProductForReviewSettings(settings);
        ProductForReview productForReview = settings.getProductForReview();
        Long timeoutForShow = settings.getTimeoutForShowMs();
        // The debug log writes the review product and its display timeout, which may be null since
        // it is a boxed Long.
        Log.d("AppTag", productForReview + ", " + timeoutForShow);
      }
    });

    single = single.doOnSuccess(o -> action.invoke(o));

    return single;
  }

  /**
   * Sends the code and the VAT-check flag in an EditGetByCodeRequest and emits the Empty payload.
   */
  public final Single changeJuristicPersonGetByCode(String code, boolean checkVats) {
    Single single = this.api.changeJuristicPersonGetByCode(new EditGetByCodeRequest(code, checkVats));
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapGetByCode((ResponseWrapper)value);
      }

      private Empty unwrapGetByCode(ResponseWrapper it) {
        return (Empty)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  /**
   * Emits the PromocodesResponse payload as returned, and nothing is cached.
   */
  public final Single getPromocodes() {
    Single single = this.api.getPromocodes();
    final Function1 mapper = (Function1)(new Function1() {
      @Override
      public Object invoke(Object value) {
        return this.unwrapPromocodes((ResponseWrapper)value);
      }

      private PromocodesResponse unwrapPromocodes(ResponseWrapper it) {
        return (PromocodesResponse)it.getData();
      }
    });

    single = single.map(o -> mapper.invoke(o));

    return single;
  }

  // The names the view models call these requests by.

  /**
   * OrganizationListViewModel: a page of the user's organizations, rows per page first; page is the
   * offset of the first row. A refresh asks for the same page again.
   */
  public final Single getOrganizations(int rows, int page, boolean isRefreshing) {
    // isRefreshing is not used, and VAT checking is always off. For example, rows 20 and page 40
    // become getUserJuridicalPersons(40, 20, false), which asks the api for limit 20 at offset 40.
    return getUserJuridicalPersons(page, rows, false);
  }

  /** AddOrganizationViewModel: the organization the server finds by INN and KPP (GET juristic-persons/). */
  public final Single getOrganizations(String inn, String kpp) {
    // Passes both values through to getJuridicalPerson unchanged.
    return getJuridicalPerson(inn, kpp);
  }

  /** OrganizationDetailsViewModel: the organization with this INN (GET juristic-persons/). */
  public final Single getOrganization(String inn) {
    // The KPP is sent as null, so the lookup uses the INN alone.
    return getJuridicalPerson(inn, null);
  }

  /** OrganizationListViewModel: makes the person or the organization the active contractor (PATCH user/contractor/). */
  public final Single getContractor(UserType type, String id) {
    // Same Single as selectUserJuridicalPerson, including its caching and its 100 ms delay.
    return selectUserJuridicalPerson(type, id);
  }

  /** EditOrganizationViewModel: sends the edited organization with its document (POST juristic-persons/edit/). */
  public final Single editOrganization(JuridicalPersonForm form, File image, String mimeType) {
    // All the form rules of editJuridicalPerson apply, including the required non-null image.
    return editJuridicalPerson(form, image, mimeType);
  }

  /** EdmsRequestFormViewModel: asks for electronic document exchange (POST user/juristic-persons/edo/). */
  public final Single sendEdmsRequest(String companyName, String contactInfo) {
    // companyName fills the contractId slot and contactInfo the contractorId slot of EdmsRequest,
    // by position.
    return requestEdms(companyName, contactInfo);
  }

  /** GetProductReviewWorker: the unexecuted request for a product to review (POST user/product-for-review/). */
  public final Call<ResponseWrapper<ProductForReviewResponse>> getProductForReview() {
    // Same Call as getCallProductForReviewSettings; the caller executes it, and nothing is written
    // to prefs.
    return this.api.getCallProductForReviewSettings();
  }

  /** BFMSettingsUpdateWorker: the unexecuted request for the user's BFM settings (GET user/bfm-settings/). */
  public final Call<ResponseWrapper<BFMSettingsResponse>> getBfmSettingsSync() {
    // The user id is read from prefs when this method runs, not when the Call executes, so a Call
    // built earlier keeps the id of that moment.
    return this.api.getBfmSettingsSync(this.prefs.getUserId());
  }
}
