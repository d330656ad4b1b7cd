package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's intents to other apps: a web page or link (browser, WhatsApp) and the phone's dialer. */
object Intents {
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun dial(context: Context, number: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

    fun callPhone(context: Context, phone: String) = dial(context, phone)
}

/** The requests screens name [Intents] so. */
typealias IntentLauncher = Intents
