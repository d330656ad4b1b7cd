// Stand-in for the Zendesk messaging SDK's VisibleScreenTracker (the SDK is not served): the app only
// has it provided, it calls none of its members.
package zendesk.messaging.android.internal;

public final class VisibleScreenTracker {
}
