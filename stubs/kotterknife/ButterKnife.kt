// Stand-in for kotterknife (Jake Wharton's ButterKnife.kt, never published to Maven):
// read-only delegates that find a view by id when read.
package kotterknife

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = required(id) { findViewById(it) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = required(id) { findViewById(it) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = required(id) { findViewById(it) }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { dialog?.findViewById(it) ?: view?.findViewById(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id) { view?.findViewById(it) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { itemView.findViewById(it) }

/**
 * Kotterknife caches the first view found until KotterKnife.reset, and also has optional and list
 * bindings; this stub has neither.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
    ViewDelegate { thisRef: T, property: KProperty<*> ->
        (thisRef.finder(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")) as V
    }

/** Finds the view on each read, so a fragment's or holder's new view is the one returned. */
private class ViewDelegate<T, V>(private val lookup: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V = lookup(thisRef, property)
}
