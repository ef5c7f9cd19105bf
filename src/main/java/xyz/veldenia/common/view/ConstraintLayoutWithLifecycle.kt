/*
 * A base ConstraintLayout that ties Rx subscriptions to its host's lifecycle. Subclasses register
 * disposables through autoDispose, and all of them are cleared when the host emits ON_DESTROY or
 * when a subclass calls destroy earlier.
 */
package xyz.veldenia.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ConstraintLayoutWithLifecycle constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle), LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Construction throws unless the passed context matches one of the listed lifecycle owner
     * types, so a wrapped context such as a ContextThemeWrapper fails.
     */
    init {
        // Subscriptions are cleared when the hosting lifecycle is destroyed
        when (context) {
            is AppCompatActivity -> context.lifecycle.addObserver(this)
            is Fragment -> context.lifecycle.addObserver(this)
            else -> throw Exception("Parent was not a lifecycle owner")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes each held subscription but leaves the container usable, so later
        // autoDispose calls still register.
        compositeDisposable.clear()
    }

    protected fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    protected fun destroy() {
        compositeDisposable.clear()
    }
}
