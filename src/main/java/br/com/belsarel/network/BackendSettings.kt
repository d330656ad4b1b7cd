package br.com.belsarel.network

import android.content.Context
import br.com.belsarel.R

/**
 * Where the backend lives: the "backend_settings" preference "base_url" when a run has written one
 * (tests and the start command write the stand-in's address there), else the string resource.
 */
object BackendSettings {
    const val PREFERENCES = "backend_settings"
    const val BASE_URL = "base_url"

    fun baseUrl(context: Context): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(BASE_URL, null)
            ?: context.getString(R.string.backend_base_url)

    fun setBaseUrl(context: Context, url: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(BASE_URL, url).commit()
    }
}
