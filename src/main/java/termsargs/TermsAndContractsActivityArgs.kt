/*
 * Passes the enrollment, an optional contract and redirect settings to the terms screen.
 */
package termsargs

import parcels.JsonParcel
import parcels.jsonCreator

/** What TermsAndContractActivity is started with (its extra "TermsAndContractsActivityArgs"). */
class TermsAndContractsActivityArgs(
    val enrollmentId: String?,
    val contractId: String? = null,
    val shouldRedirect: Boolean = false,
    val redirectUrl: String? = null,
) : JsonParcel() {
    /**
     * Gson rebuilds the args from the parcel's JSON string.
     */
    companion object { @JvmField val CREATOR = jsonCreator<TermsAndContractsActivityArgs>() }
}
