// Stand-in for the host platform's RetrieveRemainSuspDaysRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.sql.SQLException;

public class RetrieveRemainSuspDaysRequest {

    private String mSISDN;

    public String getMSISDN() throws SQLException {
        return mSISDN;
    }
}
