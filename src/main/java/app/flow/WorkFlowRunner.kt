package app.flow

import app.ui.common.AdLog
import app.workflow.WorkFlow

/** Moves a [WorkFlow] on step by step. */
object WorkFlowRunner {

    /**
     * Enters the first step after the current one whose shouldEnter() holds (from the start when
     * none ran yet). With no such step left the workflow is done: its listener runs (the last
     * step stays current, so a late second call from a step that already moved on starts nothing
     * again).
     */
    fun next(workFlow: WorkFlow) {
        val start = workFlow.nodes.indexOf(workFlow.currentNode) + 1
        for (index in start until workFlow.nodes.size) {
            val node = workFlow.nodes[index]
            if (node.shouldEnter()) {
                workFlow.currentNode = node
                AdLog.log("CJAdSdk.WorkFlow", "enter node $index ${node.javaClass.simpleName}")
                node.enter(workFlow)
                return
            }
        }
        AdLog.log("CJAdSdk.WorkFlow", "work flow finished.")
        workFlow.listener()
    }
}
