/*
 * Exposes the Socket.IO client options to B4A under a short name.
 */
package ir.evlaren.smartconnection;

import anywheresoftware.b4a.BA;

import io.socket.client.IO;

@BA.ShortName("ConnectionOptions")
public class ConnectionOptions extends IO.Options {

}
