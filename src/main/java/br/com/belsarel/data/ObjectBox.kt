package br.com.belsarel.data

import io.objectbox.BoxStore

/**
 * Holds the app's one BoxStore, built from [MyObjectBox.builder] when the app starts.
 */
object ObjectBox {
    lateinit var store: BoxStore
}
