/*
 * A record with bare public fields, filled by whoever reads the reply; rows is a raw Vector.
 */
package unnamed;

import java.util.Vector;

/**
 * The auth host's verify reply: its message, return code ("0" ok), request type and rows of
 * attributes.
 */
public class VerifyResult {
    public String message;
    public String code;
    public String reqType;
    public Vector rows;
}
