// Stand-in for the Zendesk core SDK's FeatureFlagManager (the SDK is not served): the app only passes it
// to the colour theme module, which reads no flag.
package zendesk.core.android.internal.app;

public final class FeatureFlagManager {
}
