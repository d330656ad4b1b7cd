/*
 * Callbacks for the support contact actions: WhatsApp, copy and phone.
 */
package support


interface SupportActions {
    fun onWhatsAppClick()
    fun onCopyClick()
    fun onPhoneClick()
}
