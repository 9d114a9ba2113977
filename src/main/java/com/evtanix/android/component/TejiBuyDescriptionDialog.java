/*
 * Constants only, with no behaviour: the six key names a pay configuration is read by, and the
 * five pay-type codes, numbered 1 to 5 in the order the class comment lists them.
 */
package com.evtanix.android.component;

/**
 * The purchase description of the premium data: the keys of a pay configuration and its pay
 * types (an SMS, two or three SMS steps, JD beans, a purchase page).
 */
public class TejiBuyDescriptionDialog {

    /** Keys of a pay configuration: title, price, pay type (an Integer), SMS number, SMS text, page URL. */
    public static final String[] dataIDS = {"title", "price", "paytype", "number", "content", "url"};

    public static final int ONESENDSMS = 1;
    public static final int TWOSENDSMS = 2;
    public static final int THREESENDSMS = 3;
    public static final int GOTOJINGDOU = 4;
    public static final int URLBUY = 5;
}
