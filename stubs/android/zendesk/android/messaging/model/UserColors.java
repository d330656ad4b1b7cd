// Stand-in for the Zendesk SDK's UserColors (the SDK is not served): colours (ARGB) the app sets over the
// channel's settings for one mode; null leaves the setting's colour.
package zendesk.android.messaging.model;

public final class UserColors {
  public final Integer primary, onPrimary, message, onMessage, action, onAction;

  public UserColors(Integer primary, Integer onPrimary, Integer message, Integer onMessage, Integer action,
      Integer onAction) {
    this.primary = primary;
    this.onPrimary = onPrimary;
    this.message = message;
    this.onMessage = onMessage;
    this.action = action;
    this.onAction = onAction;
  }
}
