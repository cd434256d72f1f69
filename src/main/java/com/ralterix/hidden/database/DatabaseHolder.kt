package com.ralterix.hidden.database

/** Holds the app's one HiddenDatabase; the Application builds it at start. */
object DatabaseHolder {
    var database: HiddenDatabase? = null
}
