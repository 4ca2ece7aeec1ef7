// Stand-in for the app's socket.io backend: sends each of the given events back to its sender.
package echo;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

public class EchoServer {
    public static SocketIOServer start(int port, String... events) {
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        for (String event : events) {
            server.addEventListener(event, Object.class, (client, data, ack) -> client.sendEvent(event, data));
        }
        server.start();
        return server;
    }
}
