package br.com.belsarel.terms_and_contract_ui

/** The secretariat's contact for the student: [copyText] is what the copy button puts on the clipboard. */
data class ContactInfo(val hasDedicatedSupport: Boolean, val copyText: String?)
