// Stand-in for by.kirich1409.viewbindingdelegate (not served by any registry): the Fragment
// viewBinding(factory) delegate, which builds the binding from the fragment's view on first read
// and again once the view has been recreated.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <F : Fragment, T : ViewBinding> F.viewBinding(factory: (F) -> T): ReadOnlyProperty<F, T> =
    object : ReadOnlyProperty<F, T> {
        private var view: View? = null
        private var binding: T? = null

        override fun getValue(thisRef: F, property: KProperty<*>): T {
            val current = thisRef.requireView()
            if (view !== current) {
                binding = factory(thisRef)
                view = current
            }
            return binding!!
        }
    }
