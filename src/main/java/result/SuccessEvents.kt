/*
 * The one event of the success screen, matched by observeResult.
 */
package result

enum class SuccessEvents { Continue }
