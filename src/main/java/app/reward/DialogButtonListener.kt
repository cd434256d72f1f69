package app.reward

/** The local reward's close-confirm buttons (type 0 give up, 1 continue): close the dialog, then run the action. */
typealias DialogButtonListener = app.view.DialogActionListener
