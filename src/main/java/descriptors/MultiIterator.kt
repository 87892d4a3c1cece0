/*
 * Presents an array, an EntryMap or a ClassBody's members as one MutableIterator, choosing the
 * behaviour by kind on each call. Only the map form supports remove, which it passes to
 * MapEntryIterator. The other forms throw UnsupportedOperationException.
 */
package descriptors

import mapentries.EntryHandler
import mapentries.EntryMap
import mapentries.EntryMapper
import mapentries.MapEntryIterator
import classmodel.ClassBody

class MultiIterator : MutableIterator<Any> {
  val delegate: Iterator<Any>

  // 0 = array iterator, 1 = map entry iterator, 2 = class member iterator
  val kind: Int

  constructor(array: Array<Any>) {
    kind = 0
    delegate = array.iterator()
  }

  constructor(map: EntryMap<*>) {
    kind = 1
    // Eight EntryMapper handlers, each bound to this iterator, are given to MapEntryIterator along
    // with the map.
    val handlers = Array<EntryHandler>(8) { EntryMapper(this) }

    delegate = MapEntryIterator(map, handlers)
  }

  constructor(body: ClassBody) {
    kind = 2
    delegate = body.members.iterator()
  }

  override fun hasNext(): Boolean {
    return when (kind) {
      0 -> delegate.hasNext()
      1 -> {
        val mapIter = delegate as MapEntryIterator<*>
        // The map form asks hasNextEntry instead of the Iterator hasNext.
        mapIter.hasNextEntry
      }
      else -> delegate.hasNext()
    }
  }

  override fun next(): Any {
    return when (kind) {
      0 -> delegate.next()
      1 -> {
        val mapIter = delegate as MapEntryIterator<*>
        mapIter.next() as Any
      }
      else -> delegate.next() as Any
    }
  }

  override fun remove() {
    when (kind) {
      0 -> {
        throw UnsupportedOperationException()
      }
      1 -> {
        val mapIter = delegate as MapEntryIterator<*>
        mapIter.remove()
      }
      else -> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
      }
    }
  }
}
