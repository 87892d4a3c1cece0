package app.dispatch

import app.availability.ClientHolder
import tv.obteza.phone.presentation.launch.LaunchActivity

/** Builds a screen's lazily created helper, by kind: 8 is the launch screen's in-app update client. */
class TaskInvoker(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> ClientHolder(owner as LaunchActivity)
        else -> error("TaskInvoker kind $kind")
    }
}
