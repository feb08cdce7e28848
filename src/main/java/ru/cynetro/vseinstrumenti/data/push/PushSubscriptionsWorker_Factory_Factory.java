/*
 * Produces PushSubscriptionsWorker.Factory objects. A subscriptions repository provider and a
 * preference storage provider are stored once at construction. Every get() passes both of them
 * through newInstance() into a new PushSubscriptionsWorker.Factory, so all factories built by one
 * instance of this class share those providers.
 */
package ru.cynetro.vseinstrumenti.data.push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSubscriptionsWorker_Factory_Factory implements Factory<PushSubscriptionsWorker.Factory> {
  /**
   * Unlike the mindbox worker factories, this one takes a subscriptions repository provider in the
   * first position.
   */
  private final Provider subscriptionsRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public PushSubscriptionsWorker_Factory_Factory(
      Provider subscriptionsRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public PushSubscriptionsWorker.Factory get() {
    return newInstance(subscriptionsRepositoryProvider, preferenceStorageProvider);
  }

  public static PushSubscriptionsWorker_Factory_Factory create(
      Provider subscriptionsRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new PushSubscriptionsWorker_Factory_Factory(subscriptionsRepositoryProvider, preferenceStorageProvider);
  }

  public static PushSubscriptionsWorker.Factory newInstance(
      Provider subscriptionsRepositoryProvider,
      Provider preferenceStorageProvider) {
    // Providers go in the constructor's order, subscriptions repository first and preference
    // storage second, and are not resolved here.
    return new PushSubscriptionsWorker.Factory(subscriptionsRepositoryProvider, preferenceStorageProvider);
  }
}
