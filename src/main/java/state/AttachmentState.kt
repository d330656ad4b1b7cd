package state

import androidx.compose.runtime.mutableStateOf
import java.io.File

/** What the student sends on the action screen: a text and a file (the file and its shown name). */
class AttachmentState {
    val text = mutableStateOf("")
    val file = mutableStateOf<Pair<File?, String>>(Pair(null, ""))
}
