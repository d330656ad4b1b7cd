/*
 * Dagger factory that builds a MessagingTheme by taking a feature flag manager, a context,
 * messaging settings and dark and light user colors from their providers and passing them to
 * ColorThemeModule. get resolves every provider on each call and delegates to the static
 * providesMessagingTheme, so this class caches no theme. That static method calls the module and
 * rejects a null result. create is a static alternative to the constructor with the same
 * arguments.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import zendesk.android.messaging.model.UserColors;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingSettings;
import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
  /**
   * Module instance whose providesMessagingTheme does the actual theme construction.
   */
  private final ColorThemeModule module;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessagingSettings> messagingSettingsProvider;

  /**
   * Both color providers have the same type, so they are told apart only by their position in the
   * constructor and in create.
   */
  private final Provider<UserColors> userDarkColorsProvider;

  private final Provider<UserColors> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    this.module = module;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  @Override
  public MessagingTheme get() {
    // The dark and light color providers share the type UserColors, so swapping them here would still
    // compile. Keep dark before light, matching providesMessagingTheme.
    return providesMessagingTheme(module, featureFlagManagerProvider.get(), contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    // Arguments are forwarded in constructor order; keep dark before light here as well.
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance,
      FeatureFlagManager featureFlagManager, Context context,
      MessagingSettings messagingSettings, UserColors userDarkColors,
      UserColors userLightColors) {
    MessagingTheme theme = instance.providesMessagingTheme(featureFlagManager, context, messagingSettings, userDarkColors, userLightColors);
    // Throws if the module method returned null, so get never returns a null theme.
    dagger.internal.Preconditions.checkNotNullFromProvides(theme);
    return theme;
  }
}
