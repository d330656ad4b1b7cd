package br.com.belsarel.documents

/** The captured pages of a document (each a Base64 image) and the type they show. */
data class DocumentPagesRequest(val documentTypeId: Long?, val pages: List<String>)
