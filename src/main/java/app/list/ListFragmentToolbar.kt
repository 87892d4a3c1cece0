package app.list

import app.drawer.BaseDrawerActivity
import app.ui.binding.ActivityBackBinding
import tv.obteza.phone.presentation.back.BackActivity

/** ListFragment.setToolbarTitle, moved here unchanged (out of the build) until BackActivity compiles; its caller is app.actor2.ActorFragment. */
    fun ListFragment.setToolbarTitle(title: String) {
        (activity as? BaseDrawerActivity)?.setToolbarTitle(title)
        (activity as? BackActivity)?.let { backActivity ->
            (backActivity.binding!! as ActivityBackBinding).toolbar.title = title
        }
    }
