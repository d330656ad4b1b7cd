// Stand-in for the Zendesk messaging SDK's default messaging factory (not served here).
package zendesk.messaging.android

import zendesk.android.MessagingFactory

class DefaultMessagingFactory : MessagingFactory
