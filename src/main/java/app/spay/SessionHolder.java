/*
 * SessionBase subclass that keeps one Session in a final field.
 */
package app.spay;

public final class SessionHolder extends SessionBase {
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }
}
