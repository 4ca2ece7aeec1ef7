// Stand-in for the B4A runtime's Map collection.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    private LinkedHashMap<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public void Put(Object key, Object value) {
        // Before Initialize this throws NullPointerException, unlike B4A's Map, which reports an
        // uninitialized object.
        map.put(key, value);
    }

    public Object Get(Object key) {
        return map.get(key);
    }
}
