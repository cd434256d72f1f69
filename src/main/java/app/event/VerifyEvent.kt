package app.event

/** Posted when the entry password was verified for the locked tab [index]. */
class VerifyEvent(val index: Int)
