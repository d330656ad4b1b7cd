// Stand-in for the Zopim chat SDK (not served here): keeps the chat id it is given; connects nowhere.
package com.zopim.android.sdk.api;

public final class ZopimChat {
    private static String chatId;

    private ZopimChat() {
    }

    public static void init(String id) {
        chatId = id;
    }

    public static String getChatId() {
        return chatId;
    }
}
