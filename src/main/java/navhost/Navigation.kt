package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The nav controller of [fragment], looked up when used (a field initialiser runs before the fragment is attached). */
fun navigationOf(fragment: Fragment): () -> NavController = { fragment.findNavController() }
