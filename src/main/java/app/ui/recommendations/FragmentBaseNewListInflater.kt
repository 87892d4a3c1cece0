/*
 * Singleton function object that inflates FragmentBaseNewListBinding from an inflater, an optional
 * parent and an attach flag; RecommendationsFragment hands it to ListFragment as its layout
 * factory.
 */
package app.ui.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentBaseNewListBinding

internal object FragmentBaseNewListInflater :
    (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup?, @JvmSuppressWildcards Boolean) -> @JvmSuppressWildcards FragmentBaseNewListBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBaseNewListBinding = FragmentBaseNewListBinding.inflate(inflater, container, attachToRoot)

}
