// Stand-in for the host platform's CustomerCyclesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class CustomerCyclesInfo {
    private Date endDate;

    public Date getEndDate() {
        return endDate;
    }

    private Date startDate;

    public Date getStartDate() {
        return startDate;
    }

    private String status;

    public String getStatus() {
        return status;
    }
}
