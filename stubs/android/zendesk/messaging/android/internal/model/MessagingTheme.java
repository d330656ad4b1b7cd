// Stand-in for the Zendesk messaging SDK's MessagingTheme (the SDK is not served): the colours (ARGB) the
// messaging screens are drawn with.
package zendesk.messaging.android.internal.model;

public final class MessagingTheme {
  public final int primaryColor, onPrimaryColor, messageColor, onMessageColor, actionColor, onActionColor;

  public MessagingTheme(int primaryColor, int onPrimaryColor, int messageColor, int onMessageColor,
      int actionColor, int onActionColor) {
    this.primaryColor = primaryColor;
    this.onPrimaryColor = onPrimaryColor;
    this.messageColor = messageColor;
    this.onMessageColor = onMessageColor;
    this.actionColor = actionColor;
    this.onActionColor = onActionColor;
  }
}
