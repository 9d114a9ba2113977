package unnamed;

/**
 * Another name of the facade, kept for its callers.
 */
public class MessageDispatcher extends AppManager {
}
