package app.event

/** A click to hand on to whoever listens ([type] 1 or 2, see ClickEventPoster). */
class ClickEvent(val type: Int)
