// Stand-in for Zendesk Support (not served here): it needs an initialised core, as the real SDK does.
package zendesk.support;

import zendesk.core.Zendesk;

public final class Support {
    public static final Support INSTANCE = new Support();

    private Zendesk zendesk;

    private Support() {
    }

    public void init(Zendesk zendesk) {
        if (!zendesk.isInitialized()) throw new IllegalStateException("Zendesk core is not initialised");
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null;
    }
}
