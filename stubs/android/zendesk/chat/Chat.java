// Stand-in for Zendesk Chat (not served here): keeps the account key it is given; connects nowhere.
package zendesk.chat;

import android.content.Context;

public final class Chat {
    public static final Chat INSTANCE = new Chat();

    private String accountKey;

    private Chat() {
    }

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
