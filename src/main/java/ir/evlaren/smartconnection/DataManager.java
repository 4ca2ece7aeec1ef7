/*
 * Gives B4A code a plain JSON object type with no added behavior.
 */
package ir.evlaren.smartconnection;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("DataManager")
public class DataManager extends JSONObject {

}
