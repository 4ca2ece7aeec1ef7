/*
 * Each test starts an echo server for "newMessage" on a free port and stops it afterwards. BA
 * calls the public handler methods of this class by their lowercased names, and the handlers push
 * what they receive onto a queue. Tests then read that queue in order through next(), so a missing
 * or extra event shows up as a wrong value or a null.
 */
package ir.evlaren.smartconnection;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import com.corundumstudio.socketio.SocketIOServer;

import echo.EchoServer;

import java.net.ServerSocket;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SmartConnectionTest {
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private final BA ba = new BA(this);
    private SocketIOServer server;
    private int port;

    /**
     * A connected call made directly on the socket.io client's event thread is not queued; only
     * calls arriving through BA's executor are counted.
     */
    public void sc_connected() {
        if (!io.socket.thread.EventThread.isCurrent()) {
            events.add("connected");
        }
    }

    public void sc_disconnected() {
        events.add("disconnected");
    }

    /**
     * The event is registered as "newMessage" but reaches this lowercase method, because BA
     * matches lowercased names.
     */
    public void newmessage_newdata(Object data) {
        events.add(data);
    }

    @Before
    public void startServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = EchoServer.start(port, "newMessage");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns null after five seconds, so a missing event fails the assertion instead of hanging
     * the test.
     */
    private Object next() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }

    private SmartConnection connect(ConnectionOptions opts) throws Exception {
        SmartConnection sc = new SmartConnection();
        sc.Initialize(ba, "http://localhost:" + port, opts, "SC");
        sc.OnEvent("newMessage");
        sc.Connect();
        // Waiting for connected here makes sure later emits are sent only after the handshake.
        assertEquals("connected", next());
        return sc;
    }

    @Test
    public void emitsComeBackToLowercaseNewDataSub() throws Exception {
        SmartConnection sc = connect(null);
        // A plain Map and a DataManager both come back from the echo as a JSONObject.
        sc.EmitJson("newMessage", Collections.singletonMap("name", "ali"));
        assertEquals("ali", ((JSONObject) next()).get("name"));
        DataManager data = new DataManager();
        data.put("age", 30);
        sc.EmitObject("newMessage", data);
        assertEquals(30, ((JSONObject) next()).get("age"));
    }

    @Test
    public void connectAgainRaisesConnectedOnce() throws Exception {
        SmartConnection sc = connect(null);
        // The disconnect is started from the server side, so the client must report it on its own.
        server.getAllClients().iterator().next().disconnect();
        assertEquals("disconnected", next());
        sc.Connect();
        assertEquals("connected", next());
        // A second Connect must raise connected exactly once; any extra event within one second
        // fails the test.
        assertNull(events.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void optionsQueryReachesServer() throws Exception {
        ConnectionOptions opts = new ConnectionOptions();
        opts.query = "user=ali";
        connect(opts);
        // The query string in the options arrives as a URL parameter of the server's handshake.
        assertEquals("ali", server.getAllClients().iterator().next().getHandshakeData().getSingleUrlParam("user"));
    }

    @Test(expected = URISyntaxException.class)
    public void malformedAddressThrows() throws Exception {
        // The space in the host makes the address invalid, so Initialize throws.
        new SmartConnection().Initialize(ba, "http://bad host", null, "SC");
    }
}
