/*
 * A plain mutable record of public string fields with no checks. Every field stays null until
 * assigned; the confirm listener fills only name, code, type, company and category.
 */
package unnamed;

/**
 * What the fund account opening form holds: the fund (name, code, type, company, category) and
 * the holder's contact details.
 */
public class FundAccountInfo {
    public String name;
    public String code;
    public String type;
    public String company;
    public String category;
    public String phone;
    public String email;
    public String address;
    public String zip;
    public String fax;
    public String bank;
    public String account;
    public String holder;
    public String remark;
    public String idNumber;
    public String mobile;
}
