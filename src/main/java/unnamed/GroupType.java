/*
 * Two constants with no fields, used to tell the group kinds apart.
 */
package unnamed;

/**
 * A news group's kind: the advert slot or a group of items.
 */
public enum GroupType {
    AD, NEWS
}
