/*
 * Checks the JSON helpers. JsonDataEncoder lets a later Put replace an earlier value for the same
 * key, and a null value drops the key. JsonDataDecoder turns only the top level of a nested object
 * into a B4A Map. A missing key, a non-object value passed to GetMap, or a root that is not an
 * object all throw JSONException.
 */
package ir.evlaren.smartconnection;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class JsonDataTest {
    private final BA ba = new BA(this);

    @Test
    public void encoderBuildsObject() throws JSONException {
        JsonDataEncoder encoder = new JsonDataEncoder();
        encoder.Initialize(ba);
        encoder.Put("name", "ali");
        encoder.Put("age", 30);
        encoder.Put("name", "sara");
        // Putting null removes "age" altogether, so the expected output holds only the second
        // "name".
        encoder.Put("age", null);
        assertEquals("{\"name\":\"sara\"}", encoder.ToString());
    }

    @Test
    public void decoderReadsValuesAndTopLevelMap() throws JSONException {
        JsonDataDecoder decoder = new JsonDataDecoder();
        decoder.Initialize(ba, "{\"name\":\"ali\",\"user\":{\"age\":30,\"home\":{}}}");
        assertEquals("ali", decoder.Get("name"));
        Map user = decoder.GetMap("user");
        assertEquals(30, user.Get("age"));
        // Objects nested inside the map are left as JSONObject, not converted.
        assertTrue(user.Get("home") instanceof JSONObject);
        try {
            decoder.Get("city");
            fail();
        } catch (JSONException expected) {
        }
        try {
            decoder.GetMap("name");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test(expected = JSONException.class)
    public void decoderRejectsNonObject() throws JSONException {
        // A JSON array at the root is rejected when the decoder is initialized.
        new JsonDataDecoder().Initialize(ba, "[1, 2]");
    }
}
