package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback.ActionCallback
import app.sort.toArrayList
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameter holder that also carries [CreationExtras]: a requested [SavedStateHandle]
 * is created from the extras, every other type is resolved by the base class.
 */
class SavedStateParametersHolder(
    callback: ActionCallback?,
    val extras: CreationExtras
) : ParametersHolder(arrayListOf<Any?>().apply {
    (callback?.invoke() as ParametersHolder?)?.values?.toArrayList()?.let {
        // Copies the values of the holder the callback returns; a null callback or null result
        // leaves the list empty, and a result of another type throws.
        this.addAll(it)
    }
}) {


    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        // A SavedStateHandle is built from these extras; every other class is resolved by the base
        // holder.
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            super.getOrNull(clazz)
        }
    }
}
