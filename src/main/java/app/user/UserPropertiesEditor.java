/*
 * Reads and writes the user properties kept in PreferencesCache, which also backs the inherited
 * token. updateProperties edits a copy of the stored data and writes the result back.
 * replaceProperties clears the stored properties and builds new ones from an empty store. Both
 * pass a UserPropertiesStore to a caller-supplied function and store what it produces.
 * applyUpdater runs the constructor's updater through replaceProperties. getProperties never
 * returns null.
 */
package app.user;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import ru.jalladex.sigma.models.entities.SigmaUserProperties;

import app.remoteconfig.PreferencesCache;
import app.remoteconfig.UserPropertiesStore;

import kotlin.jvm.functions.Function1;

public final class UserPropertiesEditor extends SessionTokenProvider {
    public final PreferencesCache storage;
    /**
     * May be null; applyUpdater then does nothing.
     */
    public final Function1 updater;

    public UserPropertiesEditor(PreferencesCache storage, Function1 updater) {
        this.storage = storage;
        this.updater = updater;
    }

    @Override
    public PreferencesCache getStorage() {
        return this.storage;
    }

    public final void clearProperties() {
        getStorage().setUserProperties(null);
    }

    /**
     * The parameter shadows the field, so this edits with the function passed in, not the
     * constructor's updater.
     */
    public final void updateProperties(Function1 updater) {
        SigmaUserProperties userProperties = getStorage().getUserProperties();
        if (userProperties == null) {
            userProperties = new SigmaUserProperties(CollectionsKt.emptyList());
        }
        // The existing data is copied into a new LinkedHashMap, which keeps its order and keeps
        // edits off the stored object until the write below.
        UserPropertiesStore propertiesEditor = new UserPropertiesStore(new java.util.LinkedHashMap<>(userProperties.getFreshPropertyData()));
        updater.invoke(propertiesEditor);
        getStorage().setUserProperties(propertiesEditor.toSigmaUserProperties());
    }

    public SigmaUserProperties getProperties() {
        SigmaUserProperties userProperties = getStorage().getUserProperties();
        // With nothing stored, an empty property list is returned and nothing is saved.
        return userProperties == null ? new SigmaUserProperties(CollectionsKt.emptyList()) : userProperties;
    }

    public Object applyUpdater() {
        if (this.updater == null) {
            return Unit.INSTANCE;
        }
        replaceProperties(this.updater);
        return Unit.INSTANCE;
    }

    public final void replaceProperties(Function1 updater) {
        // Clearing first leaves no properties stored if the updater throws.
        clearProperties();
        UserPropertiesStore userPropertiesStore = new UserPropertiesStore();
        updater.invoke(userPropertiesStore);
        getStorage().setUserProperties(userPropertiesStore.toSigmaUserProperties());
    }
}
