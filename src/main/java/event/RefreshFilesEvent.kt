package event

/** Asks the receipts screen to show the receipts added since it was last shown. */
class RefreshFilesEvent
