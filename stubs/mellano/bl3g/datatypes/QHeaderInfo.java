// Stand-in for the host platform's QHeaderInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;
import mellano.gen3g.exceptions.InvalidDataException;

public class QHeaderInfo {
    private Date issueDate;

    public void checkData() throws InvalidDataException {
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date arg0) {
        issueDate = arg0;
    }
}
