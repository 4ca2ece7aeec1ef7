// Stand-in for the B4A runtime's BA: the module's public methods play its subs.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public @interface ShortName { String value(); }
    public @interface Version { float value(); }
    public @interface Author { String value(); }
    public @interface Hide {}

    private final Object module;
    private final HashMap<String, Method> subs = new HashMap<>();

    public BA(Object module) {
        this.module = module;
        for (Method method : module.getClass().getMethods()) {
            subs.put(method.getName().toLowerCase(), method);
        }
    }

    public boolean subExists(String sub) {
        return subs.containsKey(sub);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        Method method = subs.get(event);
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(module, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
