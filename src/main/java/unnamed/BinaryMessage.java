/*
 * Carries a reply's raw bytes and its kind code through the DataStruct path. The constructor
 * stores the given buffer itself, not a copy.
 */
package unnamed;

/**
 * A reply of raw bytes, of a kind: 1 the trading login's reply, 4 a reply relayed from an HTTP host.
 */
public class BinaryMessage extends DataStruct {

    private final int kind;
    private final byte[] buffer;

    public BinaryMessage(int kind, byte[] buffer) {
        this.kind = kind;
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getKind() {
        return kind;
    }

}
