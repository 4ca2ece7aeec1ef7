// Stand-in for the B4A runtime's BA: the module's public methods play its subs.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BA {
    public @interface ShortName { String value(); }
    public @interface Version { float value(); }
    public @interface Author { String value(); }
    public @interface Hide {}

    private static final Executor main = Executors.newSingleThreadExecutor();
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

    /**
     * Ignores sender, container, taskId and throwErrorIfMissingSub, so a missing sub always
     * throws; B4A skips it when the flag is false.
     */
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        main.execute(() -> {
            try {
                subs.get(event).invoke(module, params);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
