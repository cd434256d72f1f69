package app.event

/** Asks the fragment whose simple class name is [target] to reload its storage list. */
class PrivacyJumpEvent(val target: String)
