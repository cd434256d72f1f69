package app.workflow

/** One step of a [WorkFlow]. */
interface WorkFlowNode {
    /** Whether this step runs now; a skipped step is passed over. */
    fun shouldEnter(): Boolean

    /** Runs the step; it calls WorkFlowRunner.next when done. */
    fun enter(workFlow: WorkFlow)
}
