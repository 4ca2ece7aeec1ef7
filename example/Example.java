/*
 * Starts an echo server on a free local port, connects a SmartConnection to it and sends each
 * command-line argument as a JSON object with a "text" field on the "message" event. BA finds the
 * handler methods below by their lowercased names, built from the "Connection" prefix and the
 * "message" event. Each echo is decoded and printed. After the last echo the server is stopped,
 * and the disconnect handler ends the process.
 */
import anywheresoftware.b4a.BA;

import com.corundumstudio.socketio.SocketIOServer;

import echo.EchoServer;

import ir.evlaren.smartconnection.JsonDataDecoder;
import ir.evlaren.smartconnection.JsonDataEncoder;
import ir.evlaren.smartconnection.SmartConnection;

import java.net.ServerSocket;

public class Example {
    private final BA ba = new BA(this);
    private final SmartConnection connection = new SmartConnection();
    private SocketIOServer server;
    private String[] messages;
    private int echoed;

    public static void main(String[] args) throws Exception {
        new Example().run(args);
    }

    private void run(String[] args) throws Exception {
        messages = args;
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed right away so the
        // echo server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = EchoServer.start(port, "message");
        connection.Initialize(ba, "http://localhost:" + port, null, "Connection");
        connection.OnEvent("message");
        connection.Connect();
    }

    public void connection_connected() throws Exception {
        System.out.println("connected");
        for (String text : messages) {
            JsonDataEncoder encoder = new JsonDataEncoder();
            encoder.Initialize(ba);
            encoder.Put("text", text);
            connection.EmitObject("message", encoder.ToString());
        }
        // With no arguments no echo ever arrives, so message_newdata can never reach its count;
        // the server is stopped here instead.
        if (messages.length == 0) {
            server.stop();
        }
    }

    public void message_newdata(Object data) throws Exception {
        JsonDataDecoder decoder = new JsonDataDecoder();
        decoder.Initialize(ba, (String) data);
        System.out.println("echo: " + decoder.Get("text"));
        // Counts echoes against the arguments sent; with three arguments, the third echo stops the
        // server.
        if (++echoed == messages.length) {
            server.stop();
        }
    }

    public void connection_disconnected() {
        System.out.println("disconnected");
        System.exit(0);
    }
}
