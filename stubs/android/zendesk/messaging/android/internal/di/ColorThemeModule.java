// Stand-in for the Zendesk messaging SDK's ColorThemeModule (the SDK is not served): builds the messaging
// theme for the device's light or dark mode, each colour from the app's user colours when set, else from
// the channel's messaging settings.
package zendesk.messaging.android.internal.di;

import android.content.Context;
import android.content.res.Configuration;

import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingSettings;
import zendesk.messaging.android.internal.model.MessagingTheme;

public class ColorThemeModule {
  public MessagingTheme providesMessagingTheme(FeatureFlagManager featureFlagManager, Context context,
      MessagingSettings messagingSettings, UserColors userDarkColors, UserColors userLightColors) {
    boolean dark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES;
    MessagingTheme settings = dark ? messagingSettings.darkTheme : messagingSettings.lightTheme;
    UserColors user = dark ? userDarkColors : userLightColors;
    if (user == null) return settings;
    return new MessagingTheme(
        or(user.primary, settings.primaryColor), or(user.onPrimary, settings.onPrimaryColor),
        or(user.message, settings.messageColor), or(user.onMessage, settings.onMessageColor),
        or(user.action, settings.actionColor), or(user.onAction, settings.onActionColor));
  }

  private static int or(Integer userColor, int settingsColor) {
    return userColor != null ? userColor : settingsColor;
  }
}
