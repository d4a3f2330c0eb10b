/*
 * Looks up Hilt entry points from the component attached to an application, activity, fragment or
 * view. The four @JvmStatic functions call EntryPoints.get directly, and the inline reified ones
 * take the entry point class from T and forward to them.
 */
package dagger.hilt.android

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import kotlin.jvm.JvmStatic

object e_2 {

    @JvmStatic
    fun <T> d(context: Context, entryPoint: Class<T>): T {
       // Every Context, an activity included, is first reduced to its Application, so this lookup
       // always reads the application-level component.
       return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }

    @JvmStatic
    fun <T> b(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    @JvmStatic
    fun <T> f(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    @JvmStatic
    fun <T> h(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    inline fun <reified T> c(context: Context): T {
        return d(context, T::class.java)
    }
    inline fun <reified T> a(activity: Activity): T {
        return b(activity, T::class.java)
    }
    inline fun <reified T> e(fragment: Fragment): T {
        return f(fragment, T::class.java)
    }
    inline fun <reified T> g(view: View): T {
        return h(view, T::class.java)
    }


}
