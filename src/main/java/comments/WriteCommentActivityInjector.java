package comments;

import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of WriteCommentActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class WriteCommentActivityInjector implements MembersInjector<WriteCommentActivity> {
    public static void injectViewModelFactory(WriteCommentActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
