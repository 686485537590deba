// Stand-in for the host platform's CustomerCyclesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class CustomerCyclesInfo {
    public Date getEndDate() {
        return null;
    }

    public Date getStartDate() {
        return null;
    }

    public String getStatus() {
        return null;
    }
}
