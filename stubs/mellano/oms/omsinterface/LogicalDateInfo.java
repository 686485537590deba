// Stand-in for the host platform's LogicalDateInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class LogicalDateInfo {
    public LogicalDateInfo() {
    }

    private Date logicalDateAsDate;

    public Date getLogicalDateAsDate() {
        return logicalDateAsDate;
    }
}
