package br.com.belsarel.viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

/** Gets the [viewModelClass] instance held by [viewModelStore], made by Koin in [scope] when the store has none. */
@OptIn(KoinInternalApi::class)
object ViewModelResolver {
    fun <T : ViewModel> resolve(viewModelClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(viewModelClass, viewModelStore, null, extras, null, scope, null)
}

/** The Koin scope a fragment's view models are made in. */
@OptIn(KoinInternalApi::class)
object FragmentScopes {
    fun scopeOf(fragment: Fragment): Scope = fragment.getKoinScope()
}
