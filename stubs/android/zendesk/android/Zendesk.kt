// Stand-in for the Zendesk messaging SDK's entry point (not served here): initialize checks the channel key it
// is given and answers through the callbacks; it keeps the key and the factory and connects nowhere.
package zendesk.android

import android.content.Context

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<E> {
    fun onFailure(error: E)
}

interface MessagingFactory

class Zendesk private constructor(val channelKey: String, val messagingFactory: MessagingFactory?) {
    companion object {
        @Volatile
        var instance: Zendesk? = null
            private set

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: MessagingFactory? = null
        ) {
            if (channelKey.isBlank()) {
                failureCallback.onFailure(IllegalArgumentException("Invalid channel key"))
                return
            }
            val zendesk = Zendesk(channelKey, messagingFactory)
            instance = zendesk
            successCallback.onSuccess(zendesk)
        }
    }
}
