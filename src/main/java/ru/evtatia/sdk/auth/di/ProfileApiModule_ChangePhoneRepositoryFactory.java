/*
 * Supplies a PhoneChangeRepository from ProfileApiModule.changePhoneRepository. get() reads the
 * phone change API provider, then the String provider. The static helper passes both to the module
 * and throws NullPointerException if the module returns null. Each get() repeats the lookups and
 * the module call.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi;
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository;

public final class ProfileApiModule_ChangePhoneRepositoryFactory implements Factory<PhoneChangeRepository> {
  private final ProfileApiModule module;

  private final Provider<PhoneChangeApi> phoneChangeApiProvider;

  /**
   * Supplies the value the module receives as sdkVersion.
   */
  private final Provider<String> stringProvider;

  public ProfileApiModule_ChangePhoneRepositoryFactory(ProfileApiModule module,
      Provider<PhoneChangeApi> phoneChangeApiProvider, Provider<String> stringProvider) {
    this.module = module;
    this.phoneChangeApiProvider = phoneChangeApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PhoneChangeRepository get() {
    return changePhoneRepository(module, phoneChangeApiProvider.get(), stringProvider.get());
  }

  /**
   * Can be called directly by callers that already hold both values, skipping the providers.
   */
  public static PhoneChangeRepository changePhoneRepository(ProfileApiModule instance,
      PhoneChangeApi phoneChangeApi, String sdkVersion) {
    return Preconditions.checkNotNullFromProvides(instance.changePhoneRepository(phoneChangeApi, sdkVersion));
  }

  public static ProfileApiModule_ChangePhoneRepositoryFactory create(ProfileApiModule module,
      Provider<PhoneChangeApi> phoneChangeApiProvider, Provider<String> stringProvider) {
    return new ProfileApiModule_ChangePhoneRepositoryFactory(module, phoneChangeApiProvider, stringProvider);
  }
}
