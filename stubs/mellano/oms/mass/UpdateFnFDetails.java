// Stand-in for the host platform's UpdateFnFDetails; derived from this project's calls.
package mellano.oms.mass;

import mellano.epi.datamanager.DataManagerException;

public class UpdateFnFDetails extends MassDetails {
    private String actionTypeX9;

    public String getActionTypeX9() throws DataManagerException {
        return actionTypeX9;
    }

    private String activityNameforRulesX1;

    public String getActivityNameforRulesX1() {
        return activityNameforRulesX1;
    }

    private String activityTypeX9;

    public String getActivityTypeX9() throws DataManagerException {
        return activityTypeX9;
    }

    private String fNFCalculationRequiredX9;

    public String getFNFCalculationRequiredX9() throws DataManagerException {
        return fNFCalculationRequiredX9;
    }

    private Object newMSISDNValueX9;

    public Object getNewMSISDNValueX9() {
        return newMSISDNValueX9;
    }

    private String oldMSISDNValueX9;

    public String getOldMSISDNValueX9() {
        return oldMSISDNValueX9;
    }

    private String outgoingOperatorTypeX9;

    public String getOutgoingOperatorTypeX9() throws DataManagerException {
        return outgoingOperatorTypeX9;
    }
}
