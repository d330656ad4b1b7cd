package action


/** What the student does on the action screen; the ordinal picks the analytics key on sending. */
enum class RequestAction(val title: String) {
    ORDER_PENDING("Responder pendência"),
    ATTACHMENT("Adicionar anexo"),
    REOPEN("Reabrir solicitação"),
}
