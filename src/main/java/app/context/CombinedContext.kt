/*
 * Keeps a coroutine context as a chain of nodes, each holding one element plus a left part that is
 * either another node or a single element at the far end. Lookup, removal and equality walk the
 * chain from the outer element inward, while fold and toString visit it from the far end outward.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Returns the first match found walking inward, so an outer element hides a same-key element
     * further left.
     */
    override fun <E : CoroutineContext.Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Example: for C over B over A, removing B's key returns a new node holding C with left A.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * The far-end left counts as one, so node(C, node(B, A)) gives (1 + 1) + 1 = 3.
     */
    private fun size(): Int = ((left as? CombinedContext)?.size() ?: 1) + 1

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    private operator fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * Equal only when both chains have the same size and each element of this chain is found under
     * its key in the other.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
