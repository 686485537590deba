// Stand-in for the host platform's DateHolder; derived from this project's calls.
package mellano.oms.epiholders;

import java.util.Date;

public class DateHolder {
    public Date value;

    public DateHolder() {
    }

    public DateHolder(Date arg0) {
        value = arg0;
    }

    public Date getValue() {
        return value;
    }

    public void setValue(Date arg0) {
        value = arg0;
    }
}
