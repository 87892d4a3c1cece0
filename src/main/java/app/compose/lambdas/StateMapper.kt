/*
 * One Function2 whose behaviour is chosen by kind, used through the shared instances stateMapper
 * (kind 0) and itemsMapper (any other kind).
 */
package app.compose.lambdas

import app.util3.ListUtils
import holders.ItemsHolder

class StateMapper(private val kind: Int): Function2<Any?, Any?, Any?>
{
    companion object{
        @JvmField
        val stateMapper = StateMapper(0)
        @JvmField
        val itemsMapper = StateMapper(1)
    }
    override fun invoke(p0: Any?, p1: Any?): Any?
    {
        when (kind)
        {
            0->{
                // The arguments are only cast, and a wrong type makes the cast throw. A new
                // AutoScrollController(1) is returned either way.
                p0 as SeasonClickHandler
                p1 as Int
                return AutoScrollController(1);
            }
            else->{
                p0 as ItemsHolder
                p1 as ItemsSource
                // Puts p1's current position index and offset, in that order, into an array for
                // ListUtils.listOf.
                return ListUtils.listOf(arrayOf(p1.position.index.getValue(), p1.position.offset.getValue()))
            }
        }
    }
}
