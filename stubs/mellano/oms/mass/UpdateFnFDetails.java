// Stand-in for the host platform's UpdateFnFDetails; derived from this project's calls.
package mellano.oms.mass;

import mellano.epi.datamanager.DataManagerException;

public class UpdateFnFDetails extends MassDetails {
    public String getActionTypeX9() throws DataManagerException {
        return null;
    }

    public String getActivityNameforRulesX1() {
        return null;
    }

    public String getActivityTypeX9() throws DataManagerException {
        return null;
    }

    public String getFNFCalculationRequiredX9() throws DataManagerException {
        return null;
    }

    public Object getNewMSISDNValueX9() {
        return null;
    }

    public String getOldMSISDNValueX9() {
        return null;
    }

    public String getOutgoingOperatorTypeX9() throws DataManagerException {
        return null;
    }
}
