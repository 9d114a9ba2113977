/*
 * Hands out integer ids to component objects and maps ids back to them, keyed by object identity
 * rather than equals, so two equal but distinct components get separate ids. The two maps and the
 * counter are static and shared by every caller, and each method that touches them holds the class
 * lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives each requesting component an instance id, so that a reply reaches the component that
 * asked for it.
 */
public class ComponentRegistry {

    private static final Map<Object, Integer> ids = new IdentityHashMap<>();
    private static final Map<Integer, Object> components = new HashMap<>();
    private static int nextId = 1;

    /** Registers the component on first use. */
    public static synchronized int getInstanceId(Object component) throws NetworkException {
        Integer id = ids.get(component);
        if (id == null) {
            // Ids start at 1 and are never reused after unregister, so looking up an id whose
            // component was unregistered returns null.
            id = nextId++;
            ids.put(component, id);
            components.put(id, component);
        }
        return id;
    }

    /**
     * Same result as getInstanceId: a second call for the same object returns its existing id
     * rather than a new one.
     */
    public static int register(Object component) throws NetworkException {
        return getInstanceId(component);
    }

    public static synchronized void unregister(Object component) {
        Integer id = ids.remove(component);
        if (id != null) {
            components.remove(id);
        }
    }

    /** The component registered under an id, or null. */
    public static synchronized Object lookup(int id) {
        return components.get(id);
    }
}
