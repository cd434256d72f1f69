package app.workflow

/** The screen that hosts the start-up workflow's dialogs (MainActivity). */
interface NodeCallback
