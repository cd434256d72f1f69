/*
 * Continues the VIP workflow by calling proceed on the purchase node with its workflow.
 */
package app.backup

import app.workflow.VipFlow

class PurchaseRetryAction(
    private val purchase: VipFlow
): () -> Unit{
    override fun invoke() {
        purchase.node.proceed(purchase.workFlow)
    }
}
