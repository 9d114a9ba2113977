package unnamed;

import java.util.Vector;

/**
 * The auth host's verify reply: its message (a), return code (b, "0" ok), request type (c) and
 * rows of attributes (e).
 */
public class VerifyResult {
    public String a;
    public String b;
    public String c;
    public Vector e;
}
