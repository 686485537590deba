// Stand-in for the host platform's RMSessionData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import java.util.Date;

public class RMSessionData {
    public RMSessionData() {
    }

    private Date sessionDateTime;

    public void setSessionDateTime(Date arg0) {
        sessionDateTime = arg0;
    }
}
