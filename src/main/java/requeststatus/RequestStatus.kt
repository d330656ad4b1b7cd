package requeststatus


enum class RequestStatus(val label: String) {
    OPEN("Aberta"),
    IN_PROGRESS("Em andamento"),
    /** The secretariat waits for the student ([RequestOrder.pendingMessage]). */
    PENDING("Pendente"),
    /** Solved; the student agrees (confirm) or disagrees (reopen) with [RequestOrder.resolution]. */
    RESOLVED("Resolvida"),
    FINISHED("Finalizada"),
    CANCELLED("Cancelada");

    val isActive get() = this == OPEN || this == IN_PROGRESS || this == PENDING
}
