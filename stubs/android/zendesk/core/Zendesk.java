// Stand-in for Zendesk's core SDK (not served here): keeps the account it is set up with; calls nothing.
package zendesk.core;

import android.content.Context;

public final class Zendesk {
    public static final Zendesk INSTANCE = new Zendesk();

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;

    private Zendesk() {
    }

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public boolean isInitialized() {
        return zendeskUrl != null && applicationId != null && oauthClientId != null;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }
}
