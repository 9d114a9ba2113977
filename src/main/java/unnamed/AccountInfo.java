/*
 * A read-only view of one account record, held as string fields under the server's key names.
 * Every getter is a map lookup, so a field the server never sent reads as null; only getLevel and
 * isExpired derive anything from the raw values.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A user of the investment-advice service (金点子), as its server describes them: the trading
 * account, name, contacts, branch, balance and assets, fee rate and tier with its dates.
 */
public class AccountInfo {

    /**
     * Package-private, so code in this package fills it; a key put twice keeps its last value.
     */
    final Map<String, String> fields = new HashMap<>();

    private String get(String key) {
        return fields.get(key);
    }

    public String getAccount() {
        return get("account");
    }

    public String getName() {
        return get("name");
    }

    public String getIdNumber() {
        return get("idnumber");
    }

    public String getMobile() {
        return get("mobile");
    }

    public String getPhone() {
        return get("phone");
    }

    public String getBranch() {
        return get("branch");
    }

    public String getBranchPhone() {
        return get("branchphone");
    }

    public String getAddress() {
        return get("address");
    }

    public String getOpenDate() {
        return get("opendate");
    }

    public String getCardNo() {
        return get("cardno");
    }

    public String getBalance() {
        return get("balance");
    }

    public String getAsset() {
        return get("asset");
    }

    /** The account's commission rate, as a fraction. */
    public String getFeeRate() {
        return get("feerate");
    }

    /** The tier's code, empty for none. */
    public String getTierCode() {
        return get("tier");
    }

    /** The tier's code, null for none. */
    public String getLevel() {
        // An absent key and an empty one both give null here, while getTierCode keeps the empty
        // string.
        return "".equals(get("tier")) ? null : get("tier");
    }

    public String getStatus() {
        return get("status");
    }

    public String getStartDate() {
        return get("start");
    }

    public String getEndDate() {
        return get("end");
    }

    /** Whether the tier's end date (yyyyMMdd), if any, is past. */
    public boolean isExpired() {
        // Same-width yyyyMMdd digit strings compare in calendar order, so the string comparison is
        // enough; an end date equal to today gives 0, so the tier still counts on its last day,
        // and a missing or empty end date never expires.
        return getEndDate() != null && !getEndDate().isEmpty() && getEndDate().compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0;
    }
}
