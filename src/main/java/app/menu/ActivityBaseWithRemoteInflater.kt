/*
 * Function object that builds ActivityBaseWithRemoteBinding from a LayoutInflater alone, without
 * any parent view or attach flag.
 */
package app.menu

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityBaseWithRemoteBinding

class ActivityBaseWithRemoteInflater : (LayoutInflater) -> ActivityBaseWithRemoteBinding {
    override fun invoke(inflater: LayoutInflater): ActivityBaseWithRemoteBinding {
        return ActivityBaseWithRemoteBinding.inflate(inflater)
    }
}
