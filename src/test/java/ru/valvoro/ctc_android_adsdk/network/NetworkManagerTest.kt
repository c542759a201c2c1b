package ru.valvoro.ctc_android_adsdk.network

import android.net.Uri
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {
    private val noBanner = "<?xml version=\"1.0\"?><nobanner></nobanner>"
    private val server = MockWebServer()

    @Before
    fun start() {
        // Port 0 takes any free port; url() reads the chosen one after start.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        NetworkManager.allowedAdvertDomains = emptyList()
    }

    @After
    fun stop() {
        server.shutdown()
        NetworkManager.allowedAdvertDomains = emptyList()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    @Test
    fun getDataReturnsTheBodySentWithTheUserAgent() = runBlocking {
        server.enqueue(MockResponse().setBody("<VAST/>"))

        assertEquals("<VAST/>", NetworkManager.getData(url("/vast"), false, "tv-agent").await())
        assertEquals("tv-agent", server.takeRequest().getHeader("User-Agent"))
    }

    @Test
    fun allowedDomainsTakeWildcardsAndRefuseOthersWithoutARequest() = runBlocking {
        NetworkManager.allowedAdvertDomains = listOf("ads.*.example", "0.0.1")
        // A refused host yields the empty-banner document instead of an error, and a request count
        // of 0 shows nothing was sent.
        assertEquals(noBanner, NetworkManager.getData(url("/vast"), false, "ua").await())
        assertEquals(0, server.requestCount)

        // Here 127.0.* matches, so * covers the trailing 0.1, dot included.
        NetworkManager.allowedAdvertDomains = listOf("ads.*.example", "127.0.*")
        server.enqueue(MockResponse().setBody("<VAST/>"))
        assertEquals("<VAST/>", NetworkManager.getData(url("/vast"), false, "ua").await())
    }

    @Test
    fun forceHttpsOpensTlsForAnHttpUrl() {
        val data: Deferred<String>
        // A bare socket shows the raw first byte the client sends; getData returns a Deferred, so
        // the request is already under way while accept waits.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { socket ->
            data = NetworkManager.getData("http://127.0.0.1:${socket.localPort}/vast", true, "ua")
            // 0x16 opens a TLS handshake record; plain HTTP would start with "GET".
            socket.accept().use { assertEquals(0x16, it.getInputStream().read()) }
        }
        // The socket closes after one byte, so the handshake fails and await rethrows an
        // IOException.
        assertThrows(IOException::class.java) { runBlocking { data.await() } }
    }

    @Test
    fun touchReportsErrorStatusesAsFalseAndReleasesTheConnection() = runBlocking {
        val results = mutableListOf<Boolean>()
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        server.enqueue(MockResponse().setResponseCode(200).setBody("ok"))

        // The results are read right after these calls, so touch has already called back by the
        // time it returns.
        NetworkManager.touch(Uri.parse(url("/missing")), false, "ua") { results.add(it) }
        NetworkManager.touch(Uri.parse(url("/pixel")), false, "ua") { results.add(it) }

        assertEquals(listOf(false, true), results)
        server.takeRequest()
        // Sequence number 1 means the second request reused the first one's connection, which
        // happens only if the 404 body was released.
        assertEquals(1, server.takeRequest().sequenceNumber)
    }

    @Test
    fun touchSendsNothingForAnEmptyUriOrARefusedHost() = runBlocking {
        val results = mutableListOf<Boolean>()
        // An empty Uri is dropped without a request or a callback.
        NetworkManager.touch(Uri.EMPTY, false, "ua") { results.add(it) }
        NetworkManager.allowedAdvertDomains = listOf("ads.example")
        // The loopback host is not in the list, so this touch is refused and also never calls
        // back, neither false nor true.
        NetworkManager.touch(Uri.parse(url("/pixel")), false, "ua") { results.add(it) }

        assertEquals(emptyList<Boolean>(), results)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun touchLogsAndReportsAFailedRequest() = runBlocking {
        val pixel = url("/pixel")
        val results = mutableListOf<Boolean>()
        // With the server shut down, the connection fails before any response.
        server.shutdown()

        NetworkManager.touch(Uri.parse(pixel), false, "ua") { results.add(it) }

        assertEquals(listOf(false), results)
        // Exactly one entry is logged under this tag, and it names the failed URL.
        assertTrue(ShadowLog.getLogsForTag("REQUEST_EXCEPTION").single().msg.contains(pixel))
    }

    @Test
    fun errorTouchesEachUrlWithTheCodeFilledIn() = runBlocking {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        // Each URL gets 303 in place of the macro and is requested in list order, which the next
        // two takeRequest calls confirm.
        NetworkManager.error(303, listOf(url("/a?code=[ERRORCODE]"), url("/b/[ERRORCODE]")), false, "ua")

        assertEquals("/a?code=303", server.takeRequest().path)
        assertEquals("/b/303", server.takeRequest().path)
    }
}
