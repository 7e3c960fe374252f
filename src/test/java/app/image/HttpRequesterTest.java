/*
 * Runs HttpRequester against an in-process HTTP server on a free loopback port. The run helper
 * turns the asynchronous callback into a return value: the body on success or the exception on
 * error. The last case checks that an exception thrown from onSuccess neither causes a resend nor
 * reaches onError.
 */
package app.image;

import static org.junit.Assert.*;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.request.ResponseCallback;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    /**
     * Blocks on a latch until either callback fires, failing after 10 seconds, and then returns
     * whatever that callback stored.
     */
    private Object run(String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        HttpRequester.requestWithCallback(url, true, new ResponseCallback() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                result.set(response.getBody());
                done.countDown();
            }

            @Override
            public void onError(HttpRequest request, Exception error) {
                result.set(error);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void getsBodyAndReportsServerErrors() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            byte[] b = "pong".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/once", ex -> {
            hits.incrementAndGet();
            // A length of -1 sends an empty body, and hits counts how many times this path
            // actually reached the server.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.createContext("/bad", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("pong", run(base + "/ok"));
            // A 500 status goes to onError, so run returns the exception rather than a body.
            assertTrue(run(base + "/bad") instanceof Exception);

            // A retried request whose success handler throws is neither sent again nor failed.
            AtomicInteger successes = new AtomicInteger();
            AtomicInteger errors = new AtomicInteger();
            // Retrying is switched on with the IMMEDIATE policy, so a throwing onSuccess would
            // have a chance to trigger a resend.
            HttpRequester.executeRequest(base + "/once", true, null, new ResponseCallback() {
                @Override
                public void onSuccess(HttpRequest request, HttpResponse response) {
                    successes.incrementAndGet();
                    throw new IllegalStateException("cannot parse");
                }

                @Override
                public void onError(HttpRequest request, Exception error) {
                    errors.incrementAndGet();
                }
            }, true, RetryConfig.RetryPolicy.IMMEDIATE, 2, 0);
            // A further round-trip through run comes before the counts are read, giving the /once
            // request time to complete if it runs asynchronously.
            assertEquals("pong", run(base + "/ok"));
            // One server hit, one success and no error show that the throwing handler caused no
            // resend and no onError call.
            assertEquals(1, hits.get());
            assertEquals(1, successes.get());
            assertEquals(0, errors.get());
        } finally {
            server.stop(0);
        }
    }
}
