/*
 * UiEvent without fields; PaymentViewModel2 logs an analytics event when it arrives.
 */
package app.spay;

public final class ViewAppearedEvent extends UiEvent {
    public static final ViewAppearedEvent INSTANCE = new ViewAppearedEvent();
}
