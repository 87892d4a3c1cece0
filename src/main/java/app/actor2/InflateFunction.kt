/*
 * Holds the binding inflate function that ActorFragment passes to ListFragment.
 */
package app.actor2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BaseNewListBinding

object InflateFunction {
    val INFLATOR: (LayoutInflater, ViewGroup?, Boolean) -> BaseNewListBinding = BaseNewListBinding::inflate
}
