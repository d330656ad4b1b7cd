package zendesk.messaging.android.internal.di;

import android.content.Context;

import ce1.c_2;

import i61.b_2;

import u71.a_2;

import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

/**
 * Each get() reads all five providers again and asks the module for a new theme; this class caches
 * nothing.
 */
public final class ColorThemeModule_ProvidesMessagingThemeFactory implements b_2<MessagingTheme> {
  private final ColorThemeModule module;

  private final a_2<FeatureFlagManager> featureFlagManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<ce1.b_2> messagingSettingsProvider;

  private final a_2<c_2> userDarkColorsProvider;

  private final a_2<c_2> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      a_2<FeatureFlagManager> featureFlagManagerProvider,
      a_2<Context> contextProvider,
      a_2<ce1.b_2> messagingSettingsProvider,
      a_2<c_2> userDarkColorsProvider,
      a_2<c_2> userLightColorsProvider) {
    this.module = module;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  @Override
  public MessagingTheme get() {
    // The dark and light color providers share the type c_2, so swapping them here would still
    // compile. Keep dark before light, matching providesMessagingTheme.
    return providesMessagingTheme(module, featureFlagManagerProvider.get(), contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }

  /**
   * create only stores the providers; none is read until get() is called.
   */
  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      a_2<FeatureFlagManager> featureFlagManagerProvider,
      a_2<Context> contextProvider,
      a_2<ce1.b_2> messagingSettingsProvider,
      a_2<c_2> userDarkColorsProvider,
      a_2<c_2> userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  /**
   * Being static, this lets a caller build the theme from a module without a factory instance.
   */
  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance,
      FeatureFlagManager featureFlagManager, Context context,
      ce1.b_2 messagingSettings, c_2 userDarkColors,
      c_2 userLightColors) {
    MessagingTheme theme = instance.providesMessagingTheme(featureFlagManager, context, messagingSettings, userDarkColors, userLightColors);
    d6.b_2.g(theme);
    return theme;
  }
}
