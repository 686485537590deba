// Stand-in for the host platform's RetrieveRemainSuspDaysResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import java.sql.SQLException;

public class RetrieveRemainSuspDaysResponse {

    private int remainingSuspensionDaysAsInt;

    public void setRemainingSuspensionDaysAsInt(int arg0) throws SQLException {
        remainingSuspensionDaysAsInt = arg0;
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) throws SQLException {
        responseFailure = arg0;
    }

    private String mSISDN;

    public void setMSISDN(String arg0) throws SQLException {
        mSISDN = arg0;
    }
}
