/*
 * Provides one class with two modes. In cache mode, a map holds the values, a LinkedHashSet keeps
 * keys from least to most recently used, and integer fields count entries, hits and misses under a
 * shared lock; put trims the oldest entries once the count passes the limit. In dialog mode, the
 * fields carry resource ids, a message and two actions that showDialog binds to a dialog, which it
 * wires to the OK and cancel listeners.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.actions.ActionDispatcher
import app.listeners.PairClickDispatcher
import app.sync.LockObject
import info.zalvirex.btv.R
import java.io.Serializable

/**
 * Either a size-bounded LRU cache ([kind] 2) or the settings of a two-button dialog
 * ([kind] 0 and 1); every field serves one role in each mode.
 */
@Suppress("UNCHECKED_CAST")
public class LruCache {
  public val kind: Int
  /**
   * Holds the OK action in dialog mode and the lock object in cache mode.
   */
  public var okActionOrLock: Any? = null
  public var cancelActionOrMap: Any? = null
  /**
   * Holds the title resource in dialog mode and the current entry count in cache mode.
   */
  public var titleResOrSize: Int = 0
  public var maxSizeOrMessageRes: Int = 0
  /**
   * Holds the message string in dialog mode and the key order set in cache mode.
   */
  public var messageOrKeys: Serializable? = null
  public var okTextResOrHits: Int = 0
  public var cancelTextResOrMisses: Int = 0

  public constructor(maxSize: Int) {
    kind = 2
    okActionOrLock = LockObject()
    // A zero or negative limit throws.
    if (maxSize <= 0) {
      throw IllegalArgumentException("maxSize <= 0")
    }
    maxSizeOrMessageRes = maxSize
    cancelActionOrMap = HashMap<Any?, Any?>(0, 0.75F)
    messageOrKeys = LinkedHashSet<Any?>()
  }

  public operator fun get(key: Any?): Any? {
    synchronized(okActionOrLock!!) {
      val value: Any? = (cancelActionOrMap as HashMap<Any?, Any?>)[key]
      // Only a missing value counts as a miss. Because put refuses nulls, a stored value is never
      // null.
      if (value == null) {
        cancelTextResOrMisses++
        return null
      }
      val keys = messageOrKeys as LinkedHashSet<Any?>
      // Moving the key to the end marks it as most recently used: with keys [a, b, c], get(a)
      // leaves [b, c, a].
      keys.remove(key)
      keys.add(key)
      okTextResOrHits++
      return value
    }
  }

  public fun put(key: Any?, value: Any?): Any? {
    // Null keys and values are refused, so get can treat null as a miss.
    if (key == null || value == null) {
      throw NullPointerException()
    }
    val previous: Any?
    synchronized(okActionOrLock!!) {
      titleResOrSize = size() + 1
      previous = (cancelActionOrMap as HashMap<Any?, Any?>).put(key, value)
      if (previous != null) {
        // The count is raised first and lowered again when an existing key is replaced, so a
        // replacement leaves it unchanged, for example 3 to 4 and back to 3.
        titleResOrSize = size() - 1
      }
      val keys = messageOrKeys as LinkedHashSet<Any?>
      if (keys.contains(key)) {
        keys.remove(key)
      }
      keys.add(key)
    }
    // Trimming happens after the lock is released, and trimToSize takes the lock again for each
    // eviction.
    trimToSize(maxSizeOrMessageRes)
    return previous
  }

  public fun remove(key: Any?): Any? {
    val value: Any?
    synchronized(okActionOrLock!!) {
      value = (cancelActionOrMap as HashMap<Any?, Any?>).remove(key)
      (messageOrKeys as LinkedHashSet<Any?>).remove(key)
      if (value != null) {
        // The count drops only when the key actually had a value.
        titleResOrSize = size() - 1
      }
    }
    return value
  }

  public fun showDialog(context: Context) {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_present, null)
    val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
    val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
    val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
    val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)
    val dialog = AlertDialog.Builder(context, R.style.ThemeOverlay_AppCompat_Dialog).setView(dialogView).create()
    // The cancel button cancels the dialog through ClickDispatcher kind 0, and that fires the
    // cancel listener, which runs this object's cancel action.
    btnOk.setOnClickListener(PairClickDispatcher(2, this, dialog))
    btnCancel.setOnClickListener(ClickDispatcher(dialog, 0))
    dialog.setOnCancelListener(CancelDispatcher(this, 0))
    tvTitle.setText(titleResOrSize)
    val message = messageOrKeys as String
    // A blank message falls back to the message resource id.
    if (message.isBlank()) {
      tvMessage.setText(maxSizeOrMessageRes)
    } else {
      tvMessage.text = message
    }
    btnOk.setText(okTextResOrHits)
    btnCancel.setText(cancelTextResOrMisses)
    val window = dialog.window
    if (window != null) {
      window.setBackgroundDrawableResource(R.color.transparent)
    }
    dialog.show()
  }

  public fun size(): Int {
    synchronized(okActionOrLock!!) {
      return titleResOrSize
    }
  }

  public fun trimToSize(maxSize: Int) {
    while (true) {
      var key: Any?
      var value: Any?
      synchronized(okActionOrLock!!) {
        val map = cancelActionOrMap as HashMap<Any?, Any?>
        val keys = messageOrKeys as LinkedHashSet<Any?>
        // The map and the key set must agree on being empty, and the count must not be negative or
        // nonzero while the map is empty; otherwise the method throws.
        if (size() < 0 || map.isEmpty() && size() != 0 || map.isEmpty() != keys.isEmpty()) {
          throw IllegalStateException("map/keySet size inconsistency")
        }
        // Each pass evicts one least recently used entry. Example: with limit 2 and keys [a, b,
        // c], a is removed and the loop ends at [b, c].
        if (size() > maxSize && !map.isEmpty()) {
          // the first key is the least recently used one
          key = keys.first()
          value = map[key] ?: throw IllegalStateException("inconsistent state")
          map.remove(key)
          keys.remove(key)
          val currentSize = size()
          titleResOrSize = currentSize - 1
        } else {
          key = null
          value = null
        }
      }
      // The loop ends only when a pass evicts nothing.
      if (key == null && value == null) {
        return
      }
    }
  }

  override fun toString(): String {
    return when (kind) {
      2 -> synchronized(okActionOrLock!!) {
        val hits = okTextResOrHits
        val accesses = cancelTextResOrMisses + hits
        // The hit rate is an integer percent: 3 hits and 1 miss give 300/4 = 75. With no accesses
        // it is 0.
        val hitRate = if (accesses != 0) hits * 100 / accesses else 0
        "LruCache[maxSize=" + maxSizeOrMessageRes + ",hits=" + okTextResOrHits + ",misses=" + cancelTextResOrMisses + ",hitRate=" + hitRate + "%]"
      }
      else -> super.toString()
    }
  }

  /**
   * Builds the default dialog settings: empty title and message resources, an empty message, OK
   * and close button labels, and ActionDispatcher actions 3 and 4.
   */
  public constructor() {
    kind = 0
    okActionOrLock = ActionDispatcher(3)
    cancelActionOrMap = ActionDispatcher(4)
    titleResOrSize = R.string.empty
    maxSizeOrMessageRes = R.string.empty
    messageOrKeys = ""
    okTextResOrHits = android.R.string.ok
    cancelTextResOrMisses = R.string.close
  }

  /**
   * Copies another instance's dialog settings field by field, reading its actions as functions and
   * its message as a string.
   */
  public constructor(lrucache: LruCache) {
    kind = 1
    val okAction = lrucache.okActionOrLock as Function0<*>?
    val cancelAction = lrucache.cancelActionOrMap as Function0<*>?
    val titleRes = lrucache.titleResOrSize
    val messageRes = lrucache.maxSizeOrMessageRes
    val message = lrucache.messageOrKeys as String?
    val okTextRes = lrucache.okTextResOrHits
    val cancelTextRes = lrucache.cancelTextResOrMisses
    okActionOrLock = okAction
    cancelActionOrMap = cancelAction
    titleResOrSize = titleRes
    maxSizeOrMessageRes = messageRes
    messageOrKeys = message
    okTextResOrHits = okTextRes
    cancelTextResOrMisses = cancelTextRes
  }
}
