/*
 * Exposes FragmentComposeNestedBinding.inflate as a stateless function object, so it can be passed
 * wherever an (inflater, container, attachToRoot) binding factory is expected.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding

object ComposeNestedInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeNestedBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentComposeNestedBinding =
        FragmentComposeNestedBinding.inflate(inflater, container, attachToRoot)
}
