/*
 * A reply record that carries only a numeric error id, fixed at construction.
 */
package unnamed;

/**
 * An error reply; id -1 means the server could not be reached.
 */
public class ErrorStruct extends DataStruct {

    private final int id;

    public ErrorStruct(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
