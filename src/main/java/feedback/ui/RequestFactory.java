/*
 * Static factory that returns a new RequestBuilder on each call.
 */
package feedback.ui;

public abstract class RequestFactory {
    public static final xyz.dramenia.ui.RequestBuilder createRequestBuilder() {
        return new xyz.dramenia.ui.RequestBuilder();
    }
}
