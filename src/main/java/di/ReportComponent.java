package di;

import ru.cynetro.vseinstrumenti.ui.report.ReportActivity;

/**
 * Implemented by the generated activity component. ReportActivityBase casts its component to this type to
 * inject the activity's fields.
 */
public interface ReportComponent {
    void injectReportActivity(ReportActivity instance);
}
