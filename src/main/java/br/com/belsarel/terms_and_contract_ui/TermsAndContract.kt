package br.com.belsarel.terms_and_contract_ui

import android.os.Parcel
import android.os.Parcelable

/** What TermsAndContractActivity is started with (its extra "TermsAndContractsActivityArgs"). */
class TermsAndContractsActivityArgs(
    val enrollmentId: String?,
    val contractId: String? = null,
    val shouldRedirect: Boolean = false,
    val redirectUrl: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enrollmentId)
        dest.writeString(contractId)
        dest.writeInt(if (shouldRedirect) 1 else 0)
        dest.writeString(redirectUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsAndContractsActivityArgs> {
            override fun createFromParcel(source: Parcel) = TermsAndContractsActivityArgs(
                source.readString(), source.readString(), source.readInt() == 1, source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TermsAndContractsActivityArgs>(size)
        }
    }
}

enum class ContractStatus { PENDING, SIGNED }

/** A contract or term of an enrollment, as the secretariat gives it. */
data class SecretariatContract(
    val id: String,
    val title: String,
    val status: ContractStatus?,
    val date: String? = null,
    val link: String? = null,
)

/** The secretariat's contact for the student: [copyText] is what the copy button puts on the clipboard. */
data class ContactInfo(val hasDedicatedSupport: Boolean, val copyText: String?)

interface TermsAndContractListener {
    fun onContractClick(termsAndContractSecretariatContract: SecretariatContract)
    fun onDismissDialog()
    fun onTabSelected(tabIndex: Int)
    fun onBackClick()
}

interface ContactListener {
    fun onWhatsAppClick()
    fun onCopyClick()
    fun onCallClick()
}
