/*
 * A RuntimeParam whose setValue(String) stores the string through setData, replacing the
 * constructor's value.
 */
package unnamed;

/**
 * A page parameter sent with a navigation message.
 */
public class EventData extends RuntimeParam {

    public EventData(int type, Object value) {
        super(type, value);
    }

    public void setValue(String value) {
        setData(value);
    }
}
