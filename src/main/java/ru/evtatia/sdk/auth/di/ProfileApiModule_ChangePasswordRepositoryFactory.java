/*
 * Supplies a PasswordChangeRepository from ProfileApiModule.changePasswordRepository. get() reads
 * the password change API provider and then the String provider. The static helper forwards both
 * to the module and throws NullPointerException if it returns null. Nothing is cached, so each
 * get() asks the module again.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi;
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository;

public final class ProfileApiModule_ChangePasswordRepositoryFactory implements Factory<PasswordChangeRepository> {
  private final ProfileApiModule module;

  private final Provider<PasswordChangeApi> passwordChangeApiProvider;

  /**
   * Delivers the String that the module receives as sdkVersion.
   */
  private final Provider<String> stringProvider;

  public ProfileApiModule_ChangePasswordRepositoryFactory(ProfileApiModule module,
      Provider<PasswordChangeApi> passwordChangeApiProvider, Provider<String> stringProvider) {
    this.module = module;
    this.passwordChangeApiProvider = passwordChangeApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PasswordChangeRepository get() {
    return changePasswordRepository(module, passwordChangeApiProvider.get(), stringProvider.get());
  }

  public static PasswordChangeRepository changePasswordRepository(ProfileApiModule instance,
      PasswordChangeApi passwordChangeApi, String sdkVersion) {
    // A null sdkVersion is passed through. Only the returned repository is checked.
    return Preconditions.checkNotNullFromProvides(instance.changePasswordRepository(passwordChangeApi, sdkVersion));
  }

  /**
   * Static counterpart of the constructor. The arguments are stored without null checks.
   */
  public static ProfileApiModule_ChangePasswordRepositoryFactory create(ProfileApiModule module,
      Provider<PasswordChangeApi> passwordChangeApiProvider, Provider<String> stringProvider) {
    return new ProfileApiModule_ChangePasswordRepositoryFactory(module, passwordChangeApiProvider, stringProvider);
  }
}
