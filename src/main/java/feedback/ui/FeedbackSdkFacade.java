package feedback.ui;

import android.app.Application;

import java.util.Map;

import app.feedback.FeedbackEventListener;
import app.feedback.IxreNiaSdk;
import app.feedback.IxreNiaThemes;
import app.feedback.SettingsStore;
import app.feedback.ThemeSource;

import dagger.internal.InstanceFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import xyz.dramenia.ui.CampaignManager;
import xyz.dramenia.ui.DiscussionAdapter;
import xyz.dramenia.ui.ToggleCheckAction;

/**
 * The SDK behind IxreNiaSdk: made once by IxreNiaSdk.Factory.init, it builds the campaign manager
 * (which checks the process and the app id and throws FeedbackSdkException) and hands the app's
 * calls on to it. start() checks the device toggle and loads the campaigns; a loaded campaign is
 * shown by campaignManager.startCampaign(trigger, placement).
 */
public final class FeedbackSdkFacade implements IxreNiaSdk {
    public final StyleAdapter styleAdapter;
    public final ListenerDelegate listenerDelegate;
    public final CampaignManager campaignManager;

    public FeedbackSdkFacade(Application application, String apiKey, SettingsStore settings,
            FeedbackEventListener listener, ThemeSource theme) {
        ServiceModule module = new ServiceModule();
        this.styleAdapter = (StyleAdapter) new SessionFactory2(module).get();
        this.listenerDelegate = new ListenerDelegate(listener);
        this.campaignManager = (CampaignManager) new SdkFactory(new EmptyHolder(),
                InstanceFactory.create(application), InstanceFactory.create(apiKey),
                InstanceFactory.create(new PlatformSettingsAdapter(settings)),
                InstanceFactory.create(this.styleAdapter), InstanceFactory.create(this.listenerDelegate),
                InstanceFactory.create(new PlatformThemeAdapter(theme)),
                new ServiceFactory(module, InstanceFactory.create(application))).get();
    }

    /** The custom data: properties sent with the answers and attributes that targeting checks. */
    @Override
    public Map getCustomData() {
        return campaignManager.campaignLoader.getProperties();
    }

    @Override
    public void setConfig(IxreNiaThemes ixreNiaThemes) {
        styleAdapter.hostColors = ixreNiaThemes;
    }

    /** Kept with the custom data, under "userId". */
    @Override
    public void setUserId(String value) {
        campaignManager.campaignLoader.getProperties().put("userId", value);
    }

    @Override
    public void setListener(FeedbackEventListener feedbackEventListener) {
        listenerDelegate.listener = feedbackEventListener;
    }

    @Override
    public void start() {
        ComponentBundle bundle = DiscussionAdapter.INSTANCE.getSdkComponent().getScreenProvider();
        BuildersKt.launch(bundle.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new ToggleCheckAction(bundle).check(continuation));
    }
}
