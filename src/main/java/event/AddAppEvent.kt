package event

import entity.AddAppRecord

/** Asks the home grid to add [record] (MainFragment shows the add dialog). */
class AddAppEvent(val record: AddAppRecord)
