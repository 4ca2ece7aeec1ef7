/*
 * Wraps a Socket.IO client so that a B4A host receives socket events as subs named from a
 * lowercased prefix. Initialize builds the socket and must run first, since every other method
 * uses the socket and the BA instance it stores. Connect registers connect and disconnect
 * listeners and then opens the connection. OnEvent forwards each named server event's first
 * argument to a "_newdata" sub, and the Emit methods send data out.
 */
package ir.evlaren.smartconnection;

import anywheresoftware.b4a.BA;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONObject;

@BA.ShortName("SmartConnection")
@BA.Version(1.00f)
@BA.Author("Jane Doe")
public class SmartConnection {
    private Socket socket;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba,String address,ConnectionOptions opts, String eventName) throws URISyntaxException {
        _initialize(ba, null, address, opts, eventName);
    }

    @BA.Hide
    public void _initialize(BA ba,Object data,String address,ConnectionOptions opts,String eventName) throws URISyntaxException {
        this.ba = ba;
        // Every raised sub name is this prefix plus a suffix, so a prefix of "Conn" yields
        // "conn_connected".
        this.eventName = eventName.toLowerCase();
        // A null opts falls back to the library's default connection options.
        if(opts != null) {
            socket = IO.socket(address, opts);
        }else{
            socket = IO.socket(address);
        }
    }


    /**
     * Listeners are attached before connect() so an early connect event is not lost. Each call
     * replaces the previous pair of listeners.
     */
    public void Connect(){
        socket.off(Socket.EVENT_CONNECT).off(Socket.EVENT_DISCONNECT);

        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The event is raised only when the host defines the matching sub, so undefined
                // handlers are skipped silently.
                if (ba.subExists(eventName + "_connected")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_connected", false, null);
                }
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (ba.subExists(eventName + "_disconnected")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_disconnected", false, null);
                }
            }
        });
        socket.connect();

    }

    public void OnEvent(final String event){
        // The listener uses the event name's original case, but the sub is lowercased, so "Chat"
        // raises "chat_newdata".
        final String sub = event.toLowerCase() + "_newdata";
            // Unlike Connect, this never removes earlier listeners, so calling it twice for one
            // event raises the sub twice.
            socket.on(event, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (ba.subExists(sub)) {
                        // Only the first payload argument reaches the host, and any further
                        // arguments are dropped.
                        ba.raiseEventFromDifferentThread(null, null, 0, sub, false, new Object[]{args[0]});
                    }
                }
            });
    }
    public void EmitObject(String event,Object data){
        socket.emit(event,data);
    }

    public void EmitJson(String event, Map<String, Object>map) {
        // The map is wrapped in a JSONObject so the server receives a JSON object rather than a
        // Java map.
        socket.emit(event,new JSONObject(map));
    }

}
