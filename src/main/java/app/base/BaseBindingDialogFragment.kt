/*
 * Bottom sheet dialog fragment that builds its view either from a ViewBinding class by reflection
 * or from a layout resource found through an annotation on the subclass.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.NestedComposeBinding
import app.ui.helpers2.findLayoutId
import app.ui.helpers2.hasLayoutAnnotation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

public abstract class BaseBindingDialogFragment(
    val bindingClass: Class<out ViewBinding?>? = NestedComposeBinding::class.java
) : BottomSheetDialogFragment() {

    var binding: ViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
        // attachToRoot false, since the fragment adds the view itself; binding stays null on the
        // annotation path.
        return if (bindingClass != null) {
            val viewBinding = bindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(null, inflater, container, false) as ViewBinding
            binding = viewBinding
            viewBinding.root
        } else when {
            hasLayoutAnnotation(javaClass) -> inflater.inflate(
                findLayoutId(javaClass),
                container,
                false
            )

            else -> null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
