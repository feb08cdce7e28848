package report;

import ru.cynetro.vseinstrumenti.ui.report.ReportActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of ReportActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class ReportActivityInjector implements MembersInjector<ReportActivity> {
    public static void injectViewModelFactory(ReportActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
