package app.workflow

/** The VIP dialog step in progress: its node and workflow, so a button can move on. */
interface VipFlow {
    val node: DialogNode
    val workFlow: WorkFlow
}
