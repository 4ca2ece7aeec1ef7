/*
 * Builds a JSON object from key-value pairs and turns it into a string. Initialize must run first
 * to create the empty object.
 */
package ir.evlaren.smartconnection;

import anywheresoftware.b4a.BA;

import org.json.JSONException;
import org.json.JSONObject;

@BA.ShortName("JsonDataEncoder")
public class JsonDataEncoder {

    private JSONObject jsData;
    private BA ba;

    public void Initialize(BA ba) throws JSONException {
        _initialize(ba, null);
    }
    @BA.Hide
    public void _initialize(BA ba, Object data ) throws JSONException {
        this.ba = ba;

        jsData = new JSONObject();
    }

    /**
     * Putting an existing key replaces its earlier value.
     */
    public void Put(String key,Object value) throws JSONException {
        jsData.put(key,value);
    }

    public String ToString(){
        return jsData.toString();
    }

}
