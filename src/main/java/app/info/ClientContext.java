/*
 * Bundles an Android context, a client store and a client service as public final fields set once
 * at construction, so one object carries all three together.
 */
package app.info;

import android.content.Context;

import core.ClientOptions;
import core.ClientService;
import core.ClientStore;

public final class ClientContext {
   public final Context context;
   public final ClientStore store;
   public final ClientService service;

   // The options are accepted but not kept.
   public ClientContext(Context context, ClientStore store, ClientOptions options, ClientService service) {
      this.context = context;
      this.store = store;
      this.service = service;
   }
}
