package unnamed;

/**
 * Stand-in for the pull-to-refresh library's modes: the directions a view may be pulled.
 */
public enum RefreshMode {
    DISABLED, PULL_FROM_START, PULL_FROM_END
}
