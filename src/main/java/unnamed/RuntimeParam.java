/*
 * Pairs a fixed type code with a value. getValueType and getCode both return the type; getValue,
 * getData and getParam all return the same value.
 */
package unnamed;

/**
 * A parameter handed to a page: a type code and its value (1 stock, 5 target frame, 30 error).
 */
public class RuntimeParam {

    private final int type;
    /**
     * Not final, because setData replaces it.
     */
    private Object value;

    public RuntimeParam(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getValueType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object getParam() {
        return value;
    }

    public void setData(Object value) {
        this.value = value;
    }
}
