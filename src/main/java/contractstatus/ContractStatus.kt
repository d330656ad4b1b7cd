/*
 * A contract's state: still pending or already signed.
 */
package contractstatus

enum class ContractStatus { PENDING, SIGNED }
