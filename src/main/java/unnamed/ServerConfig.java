/*
 * Holds one constant path, /apply, to be joined to the server address.
 */
package unnamed;

/**
 * The service's web addresses, paths on the server address setting.
 */
public class ServerConfig {
    public static final String applyUrl = "/apply";
}
