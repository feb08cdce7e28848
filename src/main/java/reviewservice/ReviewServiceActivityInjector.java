package reviewservice;

import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of ReviewServiceActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class ReviewServiceActivityInjector implements MembersInjector<ReviewServiceActivity> {
    public static void injectViewModelFactory(ReviewServiceActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
