/*
 * Fragment base that inflates the subclass's view binding in onCreateView and releases it in
 * onDestroyView, so binding is non-null only while the view exists.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import app.di.InjectingFragment
import androidx.viewbinding.ViewBinding
import io.sentry.Sentry

public abstract class BaseBindingFragment(
    val inflate: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> ViewBinding
) : InjectingFragment() {

    val className = javaClass.simpleName

    var binding: ViewBinding? = null

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tags later Sentry events with the last attached fragment; anonymous classes have no
        // simple name and leave the tag unchanged.
        this::class.simpleName?.let { Sentry.setTag("fragment", it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = inflate(inflater, container, false)
        return binding!!.root
    }

    @CallSuper
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
