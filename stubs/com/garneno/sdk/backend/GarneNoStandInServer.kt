/*
 * Serves HTTP on a loopback socket: one daemon thread accepts connections and hands each to its
 * own daemon thread, which reads the request line, the headers (lowercased) and a body of
 * Content-Length bytes, records it in requests, writes a single reply and closes. The known paths
 * need an api-time header and an api-check equal to the bridge's signature over the user id, that
 * time and the body (an empty body for GET); otherwise they answer 401.
 */
package com.garneno.sdk.backend

import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Stand-in for the GarneNo backend (mobile, ads and self-hosted analytics hosts), bound to this
 * machine's loopback only. The SDK reaches it through the "local" environment (system property
 * garneno.backend.url). It checks each request's API-CHECK signature the way the native bridge
 * stand-in makes it and answers as the SDK expects: "fcm", "install", "subscriptions" 200,
 * "check-health" 200 with no update required (426 with the store link when the request's
 * API-APP-VERSION is below [minAppVersion]), "v1/analytics/events" 202, anything else 404.
 * Requests it received are kept in [requests].
 */
class GarneNoStandInServer(port: Int = 0) : AutoCloseable {
    class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val requests: MutableList<Received> = Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:${socket.localPort}/"

    /** The lowest app version the backend still serves (dotted numbers); null serves any. */
    @Volatile
    var minAppVersion: String? = null

    init {
        thread(name = "garneno-stand-in", isDaemon = true) {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
    }

    private fun serve(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val requestLine = readLine(input) ?: return
        val (method, target) = requestLine.split(' ').let { it.getOrElse(0) { "" } to it.getOrElse(1) { "/" } }
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            headers[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
        }
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val body = String(readBytes(input, length), Charsets.UTF_8)
        val path = target.substringBefore('?').trim('/')
        requests += Received(method, path, headers, body)
        val (status, reply) = answer(method, path, headers, body)
        val bytes = reply.toByteArray(Charsets.UTF_8)
        val head =
            "HTTP/1.1 $status ${reason(status)}\r\nContent-Type: application/json\r\n" +
                "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n"
        client.getOutputStream().apply {
            write(head.toByteArray(Charsets.US_ASCII))
            write(bytes)
            flush()
        }
    }

    private fun answer(method: String, path: String, headers: Map<String, String>, body: String): Pair<Int, String> {
        val known = path in setOf("fcm", "install", "subscriptions", "check-health", "v1/analytics/events")
        if (!known) return 404 to "{\"error\":\"not_found\"}"
        val userId = headers["api-user-id"].orEmpty()
        val time = headers["api-time"]?.toLongOrNull() ?: return 401 to "{\"error\":\"no_time\"}"
        val expected = GarneNoNativeBridge.signEventsRequest(userId, time, if (method == "GET") "" else body)
        if (headers["api-check"] != expected) return 401 to "{\"error\":\"bad_signature\"}"
        return when (path) {
            "check-health" ->
                if (isBelow(headers["api-app-version"].orEmpty(), minAppVersion)) {
                    426 to "{\"upgradeRequired\":true,\"newAppUrl\":\"market://details?id=${headers["api-package"].orEmpty()}\"}"
                } else {
                    200 to "{\"upgradeRequired\":false}"
                }
            "v1/analytics/events" -> 202 to "{\"accepted\":true}"
            else -> 200 to "{\"ok\":true}"
        }
    }

    /** "1.9" is below "1.10"; a missing or unreadable part counts as 0. */
    private fun isBelow(version: String, min: String?): Boolean {
        if (min == null) return false
        val have = version.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val need = min.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(have.size, need.size)) {
            val a = have.getOrElse(i) { 0 }
            val b = need.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    private fun reason(status: Int) =
        when (status) {
            200 -> "OK"
            202 -> "Accepted"
            401 -> "Unauthorized"
            426 -> "Upgrade Required"
            else -> "Not Found"
        }

    private fun readLine(input: InputStream): String? {
        val out = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (out.size() == 0) null else out.toString("US-ASCII")
            if (b == '\n'.code) return out.toString("US-ASCII").trimEnd('\r')
            out.write(b)
        }
    }

    private fun readBytes(input: InputStream, length: Int): ByteArray {
        val out = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(out, read, length - read)
            if (n == -1) break
            read += n
        }
        return out
    }

    override fun close() {
        socket.close()
    }
}
