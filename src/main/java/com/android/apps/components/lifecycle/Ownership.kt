package com.android.apps.components.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm

private fun LifecycleOwner.onDestroy(action: () -> Unit) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) action()
    })
}

/**
 * Closes the realm when the fragment is destroyed.
 */
fun Fragment.ownRealm(realm: Realm) = onDestroy { realm.close() }

/**
 * Disposes the subscription when the fragment's view is destroyed.
 */
fun Fragment.ownRx(disposable: Disposable) = viewLifecycleOwner.onDestroy { disposable.dispose() }
