/*
 * Stands in for the app's chat servers (wss://<host>.example:7273): the proxy an https or wss
 * client reaches through https.proxyHost/https.proxyPort. It takes the client's CONNECT to a
 * *.example host on port 7273, speaks TLS there with a test certificate for *.example made at
 * start (the JVM trusts it through javax.net.ssl.trustStore) and answers the websocket upgrade:
 * each connection is a member of Chat. A CONNECT to any other host or port is refused, so nothing
 * leaves the machine.
 */
package backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

final class Wss {
    static final String TRUST_PASSWORD = "changeit";
    /** Seconds between heartbeats. */
    static final int HEARTBEAT = 20;

    private final MockWebServer server = new MockWebServer();
    private final File trustStore;
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "chat heartbeat");
        thread.setDaemon(true);
        return thread;
    });

    Wss(Supplier<Chat> chat) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.OFF);
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("example")
                .addSubjectAlternativeName("*.example")
                .addSubjectAlternativeName("*.chat.example")
                .build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        // The TLS tables are set up now, while the JDK's own providers come first: Robolectric's
        // Conscrypt, put first later, lacks the binary curves they list.
        tls.sslContext().createSSLEngine();
        server.useHttps(tls.sslSocketFactory(), true);
        server.setProtocolNegotiationEnabled(false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    String target = request.getRequestLine().split(" ")[1];
                    if (target.matches("[a-z0-9.-]+\\.example:7273")) {
                        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                    }
                    Backend.log("CONNECT " + target + " -> refused");
                    return new MockResponse().setResponseCode(403).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
                }
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(chat.get().member(request.getHeader("Host")));
                }
                return new MockResponse().setResponseCode(404);
            }

            /** Every connection starts with the CONNECT that opens its tunnel. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        heartbeat.scheduleAtFixedRate(() -> chat.get().ping(), HEARTBEAT, HEARTBEAT, TimeUnit.SECONDS);
        trustStore = File.createTempFile("backend-trust", ".jks");
        trustStore.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(null, null);
            store.setCertificateEntry("example", certificate.certificate());
            store.store(out, TRUST_PASSWORD.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    int port() {
        return server.getPort();
    }

    /** The key store that holds the test certificate (JKS, password TRUST_PASSWORD). */
    File trustStore() {
        return trustStore;
    }

    void stop() throws IOException {
        heartbeat.shutdown();
        server.shutdown();
    }
}
