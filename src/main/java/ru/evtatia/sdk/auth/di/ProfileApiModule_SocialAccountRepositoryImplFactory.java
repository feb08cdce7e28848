/*
 * Supplies a SocialAccountRepository from ProfileApiModule.socialAccountRepositoryImpl. get()
 * reads the social account API provider and then the String provider. The static helper forwards
 * both with the module and throws NullPointerException when the module returns null. No result is
 * cached between get() calls.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi;
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository;

public final class ProfileApiModule_SocialAccountRepositoryImplFactory implements Factory<SocialAccountRepository> {
  private final ProfileApiModule module;

  private final Provider<SocialAccountApi> socialAccountApiProvider;

  /**
   * Its String reaches the module as sdkVersion.
   */
  private final Provider<String> stringProvider;

  public ProfileApiModule_SocialAccountRepositoryImplFactory(ProfileApiModule module,
      Provider<SocialAccountApi> socialAccountApiProvider, Provider<String> stringProvider) {
    this.module = module;
    this.socialAccountApiProvider = socialAccountApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SocialAccountRepository get() {
    // If the API provider throws, the String provider is never queried.
    return socialAccountRepositoryImpl(module, socialAccountApiProvider.get(), stringProvider.get());
  }

  public static ProfileApiModule_SocialAccountRepositoryImplFactory create(ProfileApiModule module,
      Provider<SocialAccountApi> socialAccountApiProvider, Provider<String> stringProvider) {
    return new ProfileApiModule_SocialAccountRepositoryImplFactory(module, socialAccountApiProvider, stringProvider);
  }

  public static SocialAccountRepository socialAccountRepositoryImpl(ProfileApiModule instance,
      SocialAccountApi socialAccountApi, String sdkVersion) {
    // Only the returned repository is null-checked. The arguments pass through as given.
    return Preconditions.checkNotNullFromProvides(instance.socialAccountRepositoryImpl(socialAccountApi, sdkVersion));
  }
}
