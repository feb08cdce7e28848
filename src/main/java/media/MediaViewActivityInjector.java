package media;

import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of MediaViewActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class MediaViewActivityInjector implements MembersInjector<MediaViewActivity> {
    public static void injectViewModelFactory(MediaViewActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
