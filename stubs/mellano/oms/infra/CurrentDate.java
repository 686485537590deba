// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getCurrentDate(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;

public class CurrentDate {
    private Date time;

    public Date getTime() {
        return time;
    }
}
