package br.com.belsarel.network

import br.com.belsarel.data.ObjectBox
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.objectbox.BoxStore
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.json.JSONObject
import org.koin.dsl.module
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Entities travel as JSON without their ObjectBox relations and store handle. */
private object RelationFields : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes) =
        field.declaredClass == ToOne::class.java || field.declaredClass == ToMany::class.java || field.declaredClass == BoxStore::class.java
    override fun shouldSkipClass(clazz: Class<*>) = false
}

val networkModule = module {
    single<BoxStore> { ObjectBox.store }
    single<Gson> { GsonBuilder().setExclusionStrategies(RelationFields).create() }
    single {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = get<BoxStore>().signedInUser()?.authentication?.target?.accessToken
                val request = chain.request()
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(BackendSettings.baseUrl(androidContext()))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}

/** The backend's own message for a failed call ({"message": ...}), when it gives one. */
fun backendMessage(e: Throwable): String? = (e as? HttpException)?.response()?.errorBody()?.string()
    ?.let { runCatching { JSONObject(it).getString("message") }.getOrNull() }
