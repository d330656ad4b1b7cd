package model

/** A kind of document that satisfies a request (e.g. identity card or driver's licence). */
data class DocumentType(val id: Long, val name: String)
