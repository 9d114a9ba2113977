/*
 * A plain holder whose kind is NEWS unless it is set otherwise.
 */
package unnamed;

/**
 * A news group: its title, its group code on the server and its kind.
 */
public class NewsGroupInfo {
    public String title;
    public String code;
    public GroupType type = GroupType.NEWS;
}
