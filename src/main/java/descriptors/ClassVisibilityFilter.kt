/*
 * Holds one of three search states chosen by kind, takes elements through visit or test, and gives
 * back the outcome through result. For kinds 0 and 1 test does the work, while for kind 2 visit
 * records the match. In every kind test returns true only while no result is held yet.
 */
package descriptors

import jvmmapping.JavaMappingLists
import jvmmapping.PlatformVisibility
import descriptormodel.JavaClassDescriptor
import descriptormodel.ScopeMember
import naming.DescriptorNames
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ClassVisibilityFilter : FilterBase {
  val kind: Int
  val source: Any?
  val state: Serializable

  constructor(source: Any?, state: Serializable, kind: Int) {
    this.kind = kind
    this.source = source
    this.state = state
  }

  /**
   * This constructor fixes kind 2, where state collects the first member the predicate accepts.
   */
  constructor(state: Ref.ObjectRef<ScopeMember?>, source: Function1<ScopeMember, Boolean>) {
    this.source = source
    this.state = state
    this.kind = 2
  }

  override fun visit(element: Any) {
    when (kind) {
      2 -> {
        val member = element as ScopeMember
        val stateRef = state as Ref.ObjectRef<ScopeMember?>
        // Once a member is stored, later matches are ignored.
        if (stateRef.element == null && (source as Function1<ScopeMember, Boolean>).invoke(member)) {
          stateRef.element = member
        }
      }
    }
  }

  override fun test(element: Any): Boolean = when (kind) {
    0 -> {
      val predicate = source as Function1<Any?, Boolean>
      val result = predicate.invoke(element)
      val flags = state as BooleanArray
      if (result) flags[0] = true
      // The flag is sticky: if the predicate matches the third element, test gives true, true,
      // false, and then false for every later element.
      !flags[0]
    }
    1 -> {
      val descriptor = element as JavaClassDescriptor
      val jvmName = DescriptorNames.getJvmName(descriptor, source as String)
      val resultRef = state as Ref.ObjectRef<PlatformVisibility?>
      // The lists are checked in the order hidden, visible, deprecated list methods, drop, and the
      // first hit wins. A name in none of them leaves the ref null, which result reports as
      // NOT_CONSIDERED.
      if (jvmName in JavaMappingLists.hidden) {
        resultRef.element = PlatformVisibility.HIDDEN
      } else if (jvmName in JavaMappingLists.visible) {
        resultRef.element = PlatformVisibility.VISIBLE
      } else if (jvmName in JavaMappingLists.deprecatedListMethods) {
        resultRef.element = PlatformVisibility.DEPRECATED_LIST_METHODS
      } else if (jvmName in JavaMappingLists.drop) {
        resultRef.element = PlatformVisibility.DROP
      }
      resultRef.element == null
    }
    else -> {
      element as ScopeMember
      (state as Ref.ObjectRef<*>).element == null
    }
  }

  // kind 0: predicate flag, 1: platform visibility lookup, 2: first matching member
  override fun result(): Any? = when (kind) {
    0 -> (state as BooleanArray)[0]
    1 -> (state as Ref.ObjectRef<PlatformVisibility?>).element ?: PlatformVisibility.NOT_CONSIDERED
    else -> (state as Ref.ObjectRef<ScopeMember?>).element
  }
}
