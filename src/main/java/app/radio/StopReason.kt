package app.radio

/** Why the relay ended the session for good; RadioService turns it into the kick notice. */
sealed interface StopReason

/** Terminal refusals: bad radio id, wrong activation code, number live on another phone, code revoked. */
enum class ErrorCodes : StopReason { BAD_USER, WRONG_CODE, NAME_IN_USE, CODE_REVOKED }

/** Billing refusal: the relay's [code] and the text for the user ([message], may be empty). */
data class BillingStop(val code: String, val message: String) : StopReason

/** The relay answered with [code] (e.g. "http_426"): the user should visit the shop. */
data class ShopHint(val code: String) : StopReason
