/*
 * Supplies an EmailChangeRepository from ProfileApiModule.changeEmailRepository. get() reads the
 * email change API provider, then the String provider, and passes both with the module to the
 * static helper. The helper throws NullPointerException if the module returns null.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi;
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository;

public final class ProfileApiModule_ChangeEmailRepositoryFactory implements Factory<EmailChangeRepository> {
  private final ProfileApiModule module;

  private final Provider<EmailChangeApi> emailChangeApiProvider;

  /**
   * Its String is passed to the module as sdkVersion and is read again on each get().
   */
  private final Provider<String> stringProvider;

  public ProfileApiModule_ChangeEmailRepositoryFactory(ProfileApiModule module,
      Provider<EmailChangeApi> emailChangeApiProvider, Provider<String> stringProvider) {
    this.module = module;
    this.emailChangeApiProvider = emailChangeApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public EmailChangeRepository get() {
    return changeEmailRepository(module, emailChangeApiProvider.get(), stringProvider.get());
  }

  public static EmailChangeRepository changeEmailRepository(ProfileApiModule instance,
      EmailChangeApi emailChangeApi, String sdkVersion) {
    // Only the result is null-checked. A null sdkVersion goes to the module unchanged.
    return Preconditions.checkNotNullFromProvides(instance.changeEmailRepository(emailChangeApi, sdkVersion));
  }

  public static ProfileApiModule_ChangeEmailRepositoryFactory create(ProfileApiModule module,
      Provider<EmailChangeApi> emailChangeApiProvider, Provider<String> stringProvider) {
    return new ProfileApiModule_ChangeEmailRepositoryFactory(module, emailChangeApiProvider, stringProvider);
  }
}
