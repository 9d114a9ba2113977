/*
 * A mutable record of one failed form check, written and read only through static accessors that
 * take the record; code starts at 0 and message at null.
 */
package unnamed;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * A failed check of the NEEQ order form: the field it names (0 code, 1 price, 2 amount,
 * 3 serial, 4 contract) and its message.
 */
public class ValidationMessage {

    final XinSBTransaction owner;
    private int code;
    private String message;

    public ValidationMessage(XinSBTransaction owner) {
        this.owner = owner;
    }

    /**
     * 0 is also the default, so a record whose code was never set points at the code field.
     */
    public static void setCode(ValidationMessage message, int code) {
        message.code = code;
    }

    public static void setMessage(ValidationMessage message, String text) {
        message.message = text;
    }

    public static int getCode(ValidationMessage message) {
        return message.code;
    }

    public static String getMessage(ValidationMessage message) {
        return message.message;
    }
}
