package dagger.hilt.android

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.Contexts
import dagger.hilt.EntryPoints

/** Helper methods for constructing [EntryPoint] accessors.  */
object EntryPointAccessors {
    /**
     * Returns the `entryPoint` instance on the given `activity`.
     */
    @JvmStatic
    fun <T : Any?> fromActivity(activity: Activity, entryPoint: Class<T>): T {
        // These Class-based overloads are @JvmStatic so Java code can call them without going
        // through INSTANCE.
        return EntryPoints.get(activity, entryPoint)
    }

    /**
     * Returns the `entryPoint` instance on the application of the given `context`.
     */
    @JvmStatic
    fun <T : Any?> fromApplication(context: Context, entryPoint: Class<T>): T {
        // Going through applicationContext first lets any Context, such as an Activity or Service,
        // reach the application's entry point.
        val application = Contexts.getApplication(context.applicationContext)
        return EntryPoints.get(application, entryPoint)
    }

    /**
     * Returns the `entryPoint` instance on the given `fragment`.
     */
    @JvmStatic
    fun <T : Any?> fromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    /**
     * Returns the `entryPoint` instance for the given `view`.
     */
    @JvmStatic
    fun <T : Any?> fromView(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    /** Convenience method for `fromActivity(activity, T::class.java)`.  */
    inline fun <reified T : Any> fromActivity(activity: Activity): T {
        // T must be non-null here because T::class.java needs a concrete class; Java callers use
        // the Class overloads instead.
        return fromActivity(activity, T::class.java)
    }

    /** Convenience method for `fromApplication(context, T::class.java)`.  */
    inline fun <reified T : Any> fromApplication(context: Context): T {
        return fromApplication(context, T::class.java)
    }

    /** Convenience method for `fromFragment(fragment, T::class.java)`.  */
    inline fun <reified T : Any> fromFragment(fragment: Fragment): T {
        return fromFragment(fragment, T::class.java)
    }

    /** Convenience method for `fromView(view, T::class.java)`.  */
    inline fun <reified T : Any> fromView(view: View): T {
        return fromView(view, T::class.java)
    }
}
