package unnamed;

/**
 * The user as the account pages see it; the runtime's one UserInfo is of this class.
 */
public class UserInfo2 extends UserInfo {
}
