package flowutils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects [flow] into [collector] while [owner] is at least [minState]; collection stops below it and resumes. */
fun <T> collectWithLifecycle(owner: LifecycleOwner, flow: Flow<T>, minState: Lifecycle.State, collector: FlowCollector<T>) {
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(minState) { flow.collect(collector) } }
}
