// Stand-in for the Zendesk messaging SDK's messaging settings (the SDK is not served): the channel's
// colours for light and dark mode, as the channel's settings give them.
package zendesk.messaging.android.internal.model;

public final class MessagingSettings {
  public final MessagingTheme lightTheme, darkTheme;

  public MessagingSettings(MessagingTheme lightTheme, MessagingTheme darkTheme) {
    this.lightTheme = lightTheme;
    this.darkTheme = darkTheme;
  }
}
