// Stand-in for the Zendesk messaging SDK's MessagingModule (the SDK is not served): provides the one
// screen tracker of its messaging scope.
package zendesk.messaging.android.internal.di;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public class MessagingModule {
  private final VisibleScreenTracker screenTracker = new VisibleScreenTracker();

  public VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android() {
    return screenTracker;
  }
}
