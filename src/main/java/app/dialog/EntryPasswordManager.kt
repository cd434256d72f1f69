/*
 * Keeps the entry password, a first-use flag and a session flag for whether the password was
 * entered. The first two load from KvStore on first access and are written back on change; the
 * session flag exists only in memory. An empty password means none is set.
 */
package app.dialog

import android.util.Log

object EntryPasswordManager {

    /** 入场密码 */
    private var entryPassword:String = KvStore.getPreference("","KEY_ENTRY_PASSWORD") as String
    /**
     * Defaults to true when nothing is stored.
     */
    private var firstUse:Boolean = KvStore.getPreference(true,"KEY_IS_FIRST_USE_PASSWORD") as Boolean
    /**
     * Starts false each time the process starts.
     */
    private var isCurInputEntryPassword:Boolean = false  // 当前是否已输入入场密码
    /** 是否设置过入场密码 */
    @JvmStatic
    fun hasEntryPassword():Boolean{
        return entryPassword.isNotEmpty()
    }

    /** 当前是否已输入入场密码 */
    @JvmStatic
    fun isCurInputEntryPassword(): Boolean {
        Log.e("xgx-EntryPasswordManager","isCurInputEntryPassword -> $isCurInputEntryPassword")
        return isCurInputEntryPassword
    }

    /**
     * 设置入场密码
     */
    fun setEntryPassword(password:String){
        // Updates the cache and storage together, and marks first use as true again.
        entryPassword = password
        KvStore.putPreference(password,"KEY_ENTRY_PASSWORD")
        setIsFirstUse(true)
    }

    /**
     * 设置当前是否已输入入场密码
     */
    fun setCurInputEntryPassword(isCurInputEntryPassword:Boolean){
        Log.e("xgx-EntryPasswordManager","setIsCurInputEntryPassword -> $isCurInputEntryPassword")
        this.isCurInputEntryPassword = isCurInputEntryPassword
    }

    /**
     * 设置是否是第一次使用密码
     */
    fun setIsFirstUse(isFirstUse: Boolean) {
        Log.e("xgx-EntryPasswordManager","isFirstUse -> $firstUse")
        this.firstUse = isFirstUse
        KvStore.putPreference(firstUse, "KEY_IS_FIRST_USE_PASSWORD")
    }

    /**
     * 判断入场密码时是否正确
     */
    fun checkEntryPassword(password:String):Boolean{
        // With "1234" stored, "1234" passes and "123" fails; with nothing stored, any input
        // passes, even an empty one.
        return if(entryPassword.isNotEmpty()){
            password == entryPassword
        }else{
            true
        }
    }

}
