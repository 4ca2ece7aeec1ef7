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
        assertEquals("{}", encoder.ToString());
        encoder.Put("name", "ali");
        encoder.Put("age", 30);
        encoder.Put("name", "sara");
        encoder.Put("city", "tabriz");
        encoder.Put("city", null);
        JSONObject json = new JSONObject(encoder.ToString());
        assertEquals(2, json.length());
        assertEquals("sara", json.get("name"));
        assertEquals(30, json.get("age"));
    }

    @Test
    public void decoderReadsValuesAndTopLevelMap() throws JSONException {
        JsonDataDecoder decoder = new JsonDataDecoder();
        decoder.Initialize(ba, "{\"name\":\"ali\",\"user\":{\"age\":30,\"home\":{\"city\":\"tabriz\"}}}");
        assertEquals("ali", decoder.Get("name"));
        Map user = decoder.GetMap("user");
        assertEquals(30, user.Get("age"));
        assertEquals("tabriz", ((JSONObject) user.Get("home")).get("city"));
    }

    @Test
    public void decoderErrorsThrow() throws JSONException {
        try {
            new JsonDataDecoder().Initialize(ba, "[1, 2]");
            fail();
        } catch (JSONException expected) {
        }
        JsonDataDecoder decoder = new JsonDataDecoder();
        decoder.Initialize(ba, "{\"name\":\"ali\"}");
        try {
            decoder.Get("age");
            fail();
        } catch (JSONException expected) {
        }
        try {
            decoder.GetMap("name");
            fail();
        } catch (JSONException expected) {
        }
    }
}
