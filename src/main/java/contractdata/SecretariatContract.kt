package contractdata

import contractstatus.ContractStatus

/** A contract or term of an enrollment, as the secretariat gives it. */
data class SecretariatContract(
    val id: String,
    val title: String,
    val status: ContractStatus?,
    val date: String? = null,
    val link: String? = null,
)
