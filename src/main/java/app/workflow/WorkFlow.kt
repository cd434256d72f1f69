/*
 * Holds an ordered list of nodes, a listener and the mutable current node.
 */
package app.workflow

class WorkFlow(
    val nodes: List<WorkFlowNode>,
    val listener: () -> Unit
) {
    /**
     * 当前执行到的节点
     */
    var currentNode: WorkFlowNode? = null
}
