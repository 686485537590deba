// Stand-in for the host platform's RetrieveRemainSuspDaysResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import java.sql.SQLException;

public class RetrieveRemainSuspDaysResponse {

    public void setRemainingSuspensionDaysAsInt(int arg0) throws SQLException {
    }

    public void setResponseFailure(ResponseFailure arg0) throws SQLException {
    }

    public void setMSISDN(String arg0) throws SQLException {
    }
}
