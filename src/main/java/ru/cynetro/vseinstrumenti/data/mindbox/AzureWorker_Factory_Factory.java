/*
 * Supplies AzureWorker.Factory objects. create() returns one shared provider, while each get()
 * call builds a new AzureWorker.Factory through newInstance().
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

public final class AzureWorker_Factory_Factory implements Factory<AzureWorker.Factory> {
  @Override
  public AzureWorker.Factory get() {
    return newInstance();
  }

  public static AzureWorker_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AzureWorker.Factory newInstance() {
    return new AzureWorker.Factory();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first loads this holder class, so every create() call returns this
     * same object.
     */
    private static final AzureWorker_Factory_Factory INSTANCE = new AzureWorker_Factory_Factory();
  }
}
