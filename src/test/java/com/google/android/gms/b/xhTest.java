/*
 * Starts a local HTTP server on a free port, sends it an xh request that carries a JSON string
 * entity, and asserts that the server saw method PATCH, the exact body and a 204 reply. The
 * server's handler records the method and body into fields, which are checked once the exchange is
 * over.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.junit.Test;

public class xhTest {
    /**
     * Written by the server's handler thread and read by the test thread after the reply.
     */
    private String method;
    private String body;

    @Test
    public void sendsAPatchWithItsBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A length of -1 sends 204 with no body, so the client has nothing to read.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            xh request = new xh("http://localhost:" + server.getAddress().getPort() + "/entries/7");
            request.setEntity(new StringEntity("{\"money\":120}", StandardCharsets.UTF_8));
            try (CloseableHttpResponse response = client.execute(request)) {
                assertEquals(204, response.getStatusLine().getStatusCode());
            }
        } finally {
            server.stop(0);
        }
        // The handler set both fields before it answered, so once the 204 has been received they
        // hold this request's values.
        assertEquals("PATCH", method);
        assertEquals("{\"money\":120}", body);
    }
}
