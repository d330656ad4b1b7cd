package br.com.belsarel.requests_history_ui

import action.RequestAction

/** The support contact: [identifier] is what the student pastes in the chat; the channel picks the WhatsApp number. */
data class ContactInfo(val identifier: String?, val usesSecondaryChannel: Boolean)

/** One event of a request's timeline. */
data class TimelineEvent(val date: String, val title: String, val description: String? = null)

/** The action sent to the backend: [fileContent] is the file in Base64. */
data class OrderActionRequest(val action: RequestAction, val text: String, val fileName: String?, val fileContent: String?)

data class CancelRequest(val reason: String)
