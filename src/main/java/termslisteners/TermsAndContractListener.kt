/*
 * Callbacks of the terms and contracts screen: contract tap, dialog dismiss, tab, back.
 */
package termslisteners

import contractdata.SecretariatContract

interface TermsAndContractListener {
    fun onContractClick(termsAndContractSecretariatContract: SecretariatContract)
    fun onDismissDialog()
    fun onTabSelected(tabIndex: Int)
    fun onBackClick()
}
