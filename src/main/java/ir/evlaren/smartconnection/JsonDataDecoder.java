/*
 * Parses a JSON string once and lets B4A code read its top-level values, or copy a nested object
 * into a B4A map. Initialize must run before GetMap or Get, because both read the parsed object it
 * creates.
 */
package ir.evlaren.smartconnection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@BA.ShortName("JsonDataDecoder")
public class JsonDataDecoder {

    private JSONObject jsData;
    private BA ba;

    public void Initialize(BA ba,String jsonString) throws JSONException {
        _initialize(ba, null, jsonString);
    }
    @BA.Hide
    public void _initialize(BA ba, Object data, String jsonString) throws JSONException {
        this.ba = ba;

        jsData = new JSONObject(jsonString);
    }
    /**
     * Throws JSONException when the key is missing or its value is not an object; values one level
     * down stay as org.json types inside the map.
     */
    public Map GetMap(String key) throws JSONException {
        // copy the nested JSON object into a B4A map
        JSONObject object = jsData.getJSONObject(key);
        Map map = new Map();
        map.Initialize();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            map.Put(name, object.get(name));
        }
        return map;
    }
    public Object Get(String key) throws JSONException {
        return jsData.get(key);
    }
}
