package initializer

import host.HostContext
import org.koin.core.component.KoinComponent
import repository.PasswordRepositoryImpl

/** Resolves a dependency from Koin for a lazy field: [kind] 25 the password repository, any other the HostContext. */
class LazyInitializer(private val component: KoinComponent, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            25 -> component.getKoin().get<PasswordRepositoryImpl>()
            else -> component.getKoin().get<HostContext>()
        }
}
