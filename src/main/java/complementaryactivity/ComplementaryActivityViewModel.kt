package complementaryactivity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import model.ComplementaryActivityParcel

/** The course ComplementaryActivityActivity was opened for, shared by the activity and its onboarding. */
class ComplementaryActivityViewModel : ViewModel() {
    var complementaryActivityObject by mutableStateOf<ComplementaryActivityParcel?>(null)
}
