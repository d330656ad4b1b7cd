package br.com.belsarel.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the university's backend, which cannot be had here. A JDK HttpServer on a free loopback port that
 * keeps in memory what it is sent (named collections of JSON objects), answers from that, makes ids and tokens and
 * refuses a call whose bearer token it did not issue. Each area adds its routes in its own `<Area>Endpoints.kt`
 * (an extension `fun BackendStub.xEndpoints()`) listed in [areas].
 *
 * Seed file (optional): `{"tokens": {"<token>": "<user id>"}, "<collection>": [{...}, ...], ...}`.
 */
class BackendStub(seed: File? = null) {
    companion object {
        /** Every area's endpoints, registered on each stand-in. */
        val areas: List<BackendStub.() -> Unit> = listOf(
            BackendStub::authEndpoints,
            BackendStub::courseEndpoints,
            BackendStub::trackingEndpoints,
            BackendStub::examEndpoints,
            BackendStub::documentsEndpoints,
            BackendStub::complementaryActivitiesEndpoints,
            BackendStub::contractsEndpoints,
            BackendStub::calendarEndpoints,
            BackendStub::certificateEndpoints,
            BackendStub::requestsHistoryEndpoints,
            BackendStub::disciplineProjectEndpoints,
            BackendStub::scheduleEndpoints,
            BackendStub::financialEndpoints,
            BackendStub::programmaticContentEndpoints,
        )
    }

    class Call(
        val method: String,
        val params: Map<String, String>,
        val query: Map<String, String>,
        val body: String,
        val token: String?,
        /** Id of the user the token was issued to (null on open routes called without one). */
        val userId: String?,
    ) {
        fun param(name: String) = params.getValue(name)
        fun json(): JsonObject = JsonParser.parseString(body).asJsonObject
        /** The slice asked by the query's `page` (from 0) and `size`; all when no size is given. */
        fun <T> page(items: List<T>): List<T> {
            val size = query["size"]?.toInt() ?: return items
            val from = (query["page"]?.toInt() ?: 0) * size
            return if (from >= items.size) emptyList() else items.subList(from, minOf(items.size, from + size))
        }
    }

    /** A JSON [body], or the bytes of a file of media [type]. */
    class Reply(val status: Int, val body: Any? = null, val type: String = "application/json")

    private class Route(val method: String, val pattern: List<String>, val open: Boolean, val handler: (Call) -> Reply)

    val gson = Gson()
    private val collections = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    init {
        areas.forEach { it(this) }
        seed?.let { load(it) }
    }

    fun collection(name: String): MutableList<JsonObject> =
        collections.getOrPut(name) { Collections.synchronizedList(mutableListOf()) }

    fun newId(): String = UUID.randomUUID().toString()
    fun issueToken(userId: String): String = newId().also { tokens[it] = userId }
    fun revokeToken(token: String) { tokens.remove(token) }

    /** Adds a route; `{name}` segments of [path] become [Call.params]. Routes need an issued token unless [open]. */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Reply) {
        routes += Route(method, segments(path), open, handler)
    }

    fun ok(body: Any? = null) = Reply(200, body)
    fun created(body: Any?) = Reply(201, body)
    fun error(status: Int, message: String) = Reply(status, mapOf("message" to message))
    /** A stored file, kept as base64 in its collection, sent as its bytes. */
    fun file(base64: String?, type: String = "application/pdf") = Reply(200, Base64.getDecoder().decode(base64.orEmpty()), type)

    /** Starts on a free loopback port and returns the base URL (ending in `/`). */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        return "http://${http.address.address.hostAddress}:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun load(file: File) {
        JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (name, value) ->
            if (name == "tokens") value.asJsonObject.entrySet().forEach { (token, user) -> tokens[token] = user.asString }
            else value.asJsonArray.forEach { collection(name) += it.asJsonObject }
        }
    }

    private fun Route.match(path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = mutableMapOf<String, String>()
        pattern.forEachIndexed { i, p -> if (p.startsWith("{")) params[p.trim('{', '}')] = path[i] else if (p != path[i]) return null }
        return params
    }

    private fun segments(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }

    private fun answer(exchange: HttpExchange) {
        val path = segments(exchange.requestURI.rawPath).map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery?.split('&')?.filter { '=' in it }?.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val userId = token?.let { tokens[it] }
        val (route, params) = routes.firstNotNullOfOrNull { r ->
            if (r.method == exchange.requestMethod) r.match(path)?.let { r to it } else null
        } ?: (null to emptyMap())
        val reply = when {
            route == null -> error(404, "no route ${exchange.requestMethod} /${path.joinToString("/")}")
            !route.open && userId == null -> error(401, "unknown token")
            else -> try {
                route.handler(Call(exchange.requestMethod, params, query, exchange.requestBody.reader().readText(), token, userId))
            } catch (e: RuntimeException) {
                error(400, e.toString())
            }
        }
        val bytes = reply.body as? ByteArray ?: (reply.body?.let { gson.toJson(it) } ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** The string field [name] of a stored object, null when absent or null. */
fun JsonObject.s(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
