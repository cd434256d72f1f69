// Used by the helpers in app/util/AppHelper.kt.
package config

import logging.Logger
import kotlin.reflect.KClass

class ConfigHolder(val adConfig: AdConfiguration)

class AdConfiguration(val serviceLocator: ServiceLocator, val logger: Logger) {
    val propertyBinder = HashMap<String, Any>()
}

class ServiceLocator(val registry: Registry)

class Registry(private val instances: Map<KClass<*>, Any>) {
    /**
     * Returns the instance mapped to type in the map given at construction, or null when that type
     * has no entry.
     */
    fun resolve(qualifier: Any?, type: KClass<*>, parameters: Any?): Any? = instances[type]
}
