// Stand-in for the host platform's DateHolder; derived from this project's calls.
package mellano.epi.util.params;

import java.sql.Timestamp;

public class DateHolder {
    public java.util.Date value;

    public DateHolder(Timestamp arg0) {
    }
}
