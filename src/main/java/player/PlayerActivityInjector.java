package player;

import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of PlayerActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class PlayerActivityInjector implements MembersInjector<PlayerActivity> {
    public static void injectViewModelFactory(PlayerActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
