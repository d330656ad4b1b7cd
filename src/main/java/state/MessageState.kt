package state

/** The upload dialog: a message to show (error or success), the loading and success flags. */
data class MessageState(val message: String?, val isLoading: Boolean, val isSuccess: Boolean)
