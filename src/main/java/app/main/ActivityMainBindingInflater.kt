/*
 * Wraps the generated binding's inflate call as a function value that takes a LayoutInflater.
 */
package app.main

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityMainBinding

/** Inflates [ActivityMainBinding] from a [LayoutInflater]. */
internal object ActivityMainBindingInflater :
    (LayoutInflater) -> ActivityMainBinding {
    /**
     * No parent is passed, so the root stays detached.
     */
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(inflater)
}
