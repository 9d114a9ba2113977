package unnamed;

/**
 * The signed-in user of the app.
 */
public class UserInfo {
}
