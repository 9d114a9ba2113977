/*
 * A branch record with a title, address, distance and phones. Setters for the reply's other fields
 * take a value and drop it, so those fields are never kept.
 */
package unnamed;

/**
 * One branch of the query's reply.
 */
public class SalesDepartmentItem {

    private String title;
    private String address;
    private String distance;
    /**
     * In the list these are joined by two spaces; they may be null.
     */
    private String[] tels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String[] getTels() {
        return tels;
    }

    public void setTels(String[] tels) {
        this.tels = tels;
    }

    /** The reply's other fields, which no view shows. */
    public void setQsid(String qsid) {
    }

    public void setNumber(String number) {
    }

    public void setRecommend(String recommend) {
    }

    public void setLatitude(String latitude) {
    }

    public void setLongitude(String longitude) {
    }
}
