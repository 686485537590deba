// Stand-in for the host platform's DateFromDb; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;

public class DateFromDb {
    private Date dbDateVal;

    public Date getDbDateVal() {
        return dbDateVal;
    }
}
