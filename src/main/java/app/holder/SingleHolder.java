/*
 * Wraps one ClientContext in a public final field assigned once by the constructor.
 */
package app.holder;

import app.info.ClientContext;

public final class SingleHolder {
    public final ClientContext value;

    public SingleHolder(ClientContext value) { this.value = value; }
}
