package repository

import app.dialog.KvStore

/** The entry password as stored in MMKV (Koin single). */
class PasswordRepositoryImpl {

    /** The stored entry password, "" when none is set. */
    fun getPassword(): String = KvStore.getPreference("", "KEY_ENTRY_PASSWORD") as String
}
