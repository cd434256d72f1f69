/*
 * A function object that creates a new AdSessionImpl on each call; AdSessionHolder uses it as its
 * lazy initializer.
 */
package app.ad

import app.ad.task.AdSessionImpl

object AdSessionFactory : () -> AdSession {
    override fun invoke(): AdSession {
        return AdSessionImpl()
    }
}
