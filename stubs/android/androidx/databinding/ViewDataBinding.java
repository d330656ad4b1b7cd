// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (the runtime is not served):
// the app's mappers only name it as the type they return; like the real one it is a ViewBinding.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
