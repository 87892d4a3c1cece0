/*
 * Exposes FragmentComposeBinding inflation as a three-argument function object taking inflater,
 * parent and attach flag, with reflection metadata naming the static inflate method it stands for.
 */
package favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentComposeBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import app.util2.CommonUtils

public object FragmentComposeInflater : FunctionReferenceImpl(
    3,
    FragmentComposeBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/zalvirex/btv/databinding/FragmentComposeBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, FragmentComposeBinding> {
  public override fun invoke(p0: LayoutInflater, p1: ViewGroup, p2: Boolean): FragmentComposeBinding {
    val inflater = p0
    val parent = p1
    // Inflation is delegated entirely to CommonUtils.inflateBinding; invoke adds no logic of its
    // own.
    return CommonUtils.inflateBinding(p2, inflater, "p0", inflater, parent)
  }
}
