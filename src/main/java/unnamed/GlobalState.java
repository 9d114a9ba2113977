/*
 * A single instance, built eagerly and shared through getInstance. needScrollTop starts true, and
 * any page may read or reset it.
 */
package unnamed;

/**
 * State the app's pages share: whether the positions table is to scroll to its top when its
 * data comes.
 */
public class GlobalState {

    private static final GlobalState INSTANCE = new GlobalState();

    public boolean needScrollTop = true;

    public static GlobalState getInstance() {
        return INSTANCE;
    }
}
