package unnamed;

/**
 * Marks a page that takes runtime parameters beyond its lifecycle's (the trade login).
 */
public interface ComponentRuntimeParam {
}
