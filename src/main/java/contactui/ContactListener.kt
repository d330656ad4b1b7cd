/*
 * Actions of a contact panel: WhatsApp, copy and call.
 */
package contactui

interface ContactListener {
    fun onWhatsAppClick()
    fun onCopyClick()
    fun onCallClick()
}
