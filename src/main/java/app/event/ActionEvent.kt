package app.event

/** Asks MainActivity to select the tab at [index]. */
class ActionEvent(val index: Int)
