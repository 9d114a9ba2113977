/*
 * Mutable holder of a branch query's result code and raw list of branches; the code starts at 0
 * and the list at null until they are set.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * A branch query's reply: its result code and the branches, if any came.
 */
public class DepartmentListResponse {

    private int resultCode;
    private List departments;

    public DepartmentListResponse(Activity activity) {
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List getDepartments() {
        return departments;
    }

    public void setDepartments(List departments) {
        this.departments = departments;
    }
}
