package br.com.belsarel.complementaryactivities

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Stores whether this screen must reload when it resumes ("REFRESH" of its back stack entry). */
fun Fragment.setRefreshPending(pending: Boolean) {
    findNavController().currentBackStackEntry?.savedStateHandle?.set("REFRESH", pending)
}
