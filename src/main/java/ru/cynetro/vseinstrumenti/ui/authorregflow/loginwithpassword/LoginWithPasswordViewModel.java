/*
 * Runs two requests for the login-with-password screen and exposes their progress through
 * LiveData. loginWithPassword sends a phone number to restorePassword and pairs the result with
 * loginState. registerUser checks and encodes a password, calls login, and pairs the result with
 * registrationState. Each request is a LifecycleSingleTask that is registered with trackDisposable
 * and kept in a field, so cancelRequests and the clear methods can stop it.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword;

import io.reactivex.Single;

import app.searchhistory.SearchHistoryViewModel;

import androidx.lifecycle.MutableLiveData;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.BaseRequestViewModel;
import app.mvvm.LoadState;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.BadDataException;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.utils.SecureTokenEncoder;

public final class LoginWithPasswordViewModel extends SearchHistoryViewModel {

    /**
     * Latest loginWithPassword task; null before the first call.
     */
    private LifecycleSingleTask loginDisposable;

    /**
     * Latest registerUser task; loginWithPassword, clearPasswordReset and cancelRequests all clear
     * it.
     */
    private BaseRequestViewModel registrationDisposable;

    private final MutableLiveData loginState = new MutableLiveData();

    /**
     * Paired with the login request, and also set directly to an error when the password fails
     * validation.
     */
    private final MutableLiveData registrationState = new MutableLiveData();

    private final MutableLiveData passwordResetState = new MutableLiveData();

    private final MutableLiveData sessionState = new MutableLiveData();

    public LoginWithPasswordViewModel(PreferenceStorage preferenceStorage, AuthRepository authRepository, UserRepository userRepository, LocalDataSource localDataSource) {
        super(preferenceStorage, authRepository, userRepository, localDataSource);
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Object>> getSessionState() {
        return this.sessionState;
    }

    public final MutableLiveData<LoadState<Object>> getLoginState() {
        return this.loginState;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Object>> getPasswordResetState() {
        return this.passwordResetState;
    }

    public final MutableLiveData<LoadState<ru.cynetro.vseinstrumenti.data.model.User>> getRegistrationState() {
        return this.registrationState;
    }

    /**
     * Stops both requests first, then fires a one-shot sessionState event carrying null.
     */
    public final void clearSession() {
        this.cancelRequests();
        this.fireOneShotEvent(this.sessionState, null);
    }

    /**
     * Stops only the registerUser task before firing a null passwordResetState event.
     */
    public final void clearPasswordReset() {
        BaseRequestViewModel baseRequestViewModel = this.registrationDisposable;
        if (baseRequestViewModel != null) {
            baseRequestViewModel.clearDisposable();
        }
        this.fireOneShotEvent(this.passwordResetState, null);
    }

    /**
     * The Empty reply from restorePassword is mapped back to the phone that was sent. For example,
     * restorePassword("123") emits Empty, and the mapped Single emits "123". Any pending
     * registerUser task is cleared first.
     */
    public final void loginWithPassword(String phone) {
        Single restorePassword;
        BaseRequestViewModel baseRequestViewModel = this.registrationDisposable;
        if (baseRequestViewModel != null) {
            baseRequestViewModel.clearDisposable();
        }
        restorePassword = this.getHistoryRepository().restorePassword(phone);
        Function1 mapper = value -> passThrough(phone, (Empty) value);
        Single messageSingle = restorePassword.map(o -> applyMapper(mapper, o));
        // Tracking the task and storing it in loginDisposable lets cancelRequests stop it later.
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new Pair(messageSingle, this.loginState));
        this.trackDisposable(lifecycleSingleTask);
        this.loginDisposable = lifecycleSingleTask;
    }

    /**
     * If the password is empty after trimming, an error is posted and no request starts; otherwise
     * the password is encoded and sent with the phone to login.
     */
    public final void registerUser(String phone, String password) {
        CharSequence trimmedPassword = kotlin.text.StringsKt.trim(password).toString();
        List<Integer> validationErrors = new ArrayList<>();
        // Whitespace-only input counts as empty: "  " trims to length 0 and adds -11 to the error
        // codes.
        if (trimmedPassword.length() == 0) {
            validationErrors.add(-11);
        }
        if (validationErrors.isEmpty()) {
            SecureTokenEncoder secureTokenEncoder = SecureTokenEncoder.INSTANCE;
            String encoded = secureTokenEncoder.encodeWithRandomSuffix(password);
            // combineWithSuggestions wraps the login Single before it is paired with
            // registrationState, tracked, and stored for cancellation.
            Single sessionSingleWithHistory = combineWithSuggestions(
                    getHistoryRepository().login(phone, encoded)
            );
            BaseRequestViewModel baseRequestViewModel = new LifecycleSingleTask(
                    new Pair(sessionSingleWithHistory, this.registrationState)
            );
            trackDisposable(baseRequestViewModel);
            this.registrationDisposable = baseRequestViewModel;
        } else {
            // The codes become a BadDataException posted at once with setValue, which LiveData
            // only allows on the main thread.
            this.registrationState.setValue(LoadState.Factory.error(new BadDataException(Errors.Companion.createCustomErrors(validationErrors))));
        }
    }

    /**
     * Each handle is null until its request first starts, hence the checks.
     */
    public final void cancelRequests() {
        BaseRequestViewModel baseRequestViewModel = this.registrationDisposable;
        if (baseRequestViewModel != null) {
            baseRequestViewModel.clearDisposable();
        }
        LifecycleSingleTask lifecycleSingleTask = this.loginDisposable;
        if (lifecycleSingleTask != null) {
            lifecycleSingleTask.clearDisposable();
        }
    }

    private static final String passThrough(String phone, Empty empty) {
        return phone;
    }

    /**
     * Casts the mapper's result to String; any other type throws ClassCastException.
     */
    private static final String applyMapper(Function1 mapper, Object value) {
        return (String) mapper.invoke(value);
    }
}
