/*
 * Fetches ad payloads and sends tracking and error pings through one shared OkHttp client whose
 * DNS lookups give up after ten seconds. Each request first checks the URL host against
 * allowedAdvertDomains. getData returns an empty nobanner XML document for a rejected host, while
 * touch skips it silently. error adds the code to each URL and pings them one by one through
 * touch.
 */
package ru.valvoro.ctc_android_adsdk.network

import android.net.Uri
import android.util.Log
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.valvoro.extensions.prepareErrorUrl

object NetworkManager {
    private const val NO_BANNER_DATA = "<?xml version=\"1.0\"?><nobanner></nobanner>"
    private const val USER_AGENT_HEADER = "User-Agent"

    /**
     * Entries are host patterns where * matches any run of characters, and an empty list allows
     * every host.
     */
    var allowedAdvertDomains: List<String> = emptyList()

    // Resolves hostnames on a separate thread so that a slow lookup can time out
    private val DNS: Dns = object : Dns {
        // A new single-thread executor runs each lookup, and any failure, including an unknown
        // host or a wait longer than 10000 ms, returns an empty list instead of throwing.
        override fun lookup(hostname: String): List<InetAddress> {
            val executor = Executors.newSingleThreadExecutor()
            val futureTask = executor.submit(Callable {
                InetAddress.getAllByName(hostname).toList()
            })
            return try {
                futureTask.get(10000, TimeUnit.MILLISECONDS)
            } catch (e: UnknownHostException) {
                emptyList()
            } catch (e: TimeoutException) {
                if (!(futureTask.isCancelled && futureTask.isDone)) {
                    // cancel(true) interrupts the worker thread so a hung lookup is not left
                    // running.
                    futureTask.cancel(true)
                }
                emptyList()
            } catch (e: Exception) {
                emptyList()
            } finally {
                // shutdown lets the worker thread exit once its task ends.
                executor.shutdown()
            }
        }
    }

    private val client = OkHttpClient.Builder()
        .dns(DNS)
        .connectTimeout(5000, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Runs in GlobalScope on the IO dispatcher, so it is not cancelled with the caller, and a
     * thrown request error comes out only when the result is awaited; a host that parses as null
     * gives NO_BANNER_DATA.
     */
    fun getData(urlStr: String, forceHttps: Boolean, userAgent: String): Deferred<String> = GlobalScope.async(Dispatchers.IO) {
        val host = Uri.parse(urlStr).host
        return@async if (host != null && isDomainAllowed(host)) {
            val uriStr = if (forceHttps) urlStr.toHttpsScheme() else urlStr
            val request = Request.Builder().url(uriStr).header(USER_AGENT_HEADER, userAgent).build()
            val response = client.newCall(request).execute()
            response.body?.string().orEmpty()
        } else {
            NO_BANNER_DATA
        }
    }

    /**
     * Unlike getData, a null host passes the domain check; the callback gets false for a 4xx or
     * 5xx status or an exception, and true otherwise, so a 302 counts as success.
     */
    suspend fun touch(uri: Uri, forceHttps: Boolean, userAgent: String, responseResult: ((Boolean) -> Unit)? = null) {
        if (uri == Uri.EMPTY) return

        val host = uri.host

        if (host != null && !isDomainAllowed(host)) return

        val uriStr = if (forceHttps) uri.toString().toHttpsScheme() else uri.toString()
        try {
            val request = Request.Builder().url(uriStr).header(USER_AGENT_HEADER, userAgent).build()
            val response = client.newCall(request).execute()
            // use closes the response once the status code is read.
            val code = response.use { it.code }
            if (code in 400..599) {
                responseResult?.invoke(false)
            } else {
                responseResult?.invoke(true)
            }
        } catch (e: Exception) {
            Log.e("REQUEST_EXCEPTION", "Request error for uri: $uri\n${e.message}")
            responseResult?.invoke(false)
        }
    }

    suspend fun error(code: Int, urls: List<String>, forceHttps: Boolean, userAgent: String) {
        withContext(Dispatchers.IO) {
            // Pings run in order, and touch catches and logs each failure, so one bad URL does not
            // stop the rest.
            urls.map { uriStr ->
                Uri.parse(uriStr.prepareErrorUrl(code))
            }.forEach { uri ->
                touch(uri = uri, forceHttps = forceHttps, userAgent = userAgent)
            }
        }
    }

    private fun String.toHttpsScheme(): String {
        return replaceFirst("http://", "https://")
    }

    private fun isDomainAllowed(host: String): Boolean {
        return if (allowedAdvertDomains.isEmpty()) {
            true
        } else {
            allowedAdvertDomains.any {
                // The parts around each * are escaped as literals and joined with .*, so
                // *.example.com matches ads.example.com as a whole host but not example.com
                // itself.
                val domain = it.split("*").joinToString(".*") { part -> Regex.escape(part) }
                val regex = Regex(domain)
                regex.matches(host)
            }
        }
    }
}
