package unnamed;

/**
 * Another name of the component registry, kept for its callers.
 */
public class Dispatcher extends ComponentRegistry {
}
