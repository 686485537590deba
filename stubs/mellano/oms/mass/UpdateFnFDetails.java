// Stand-in for the host platform's UpdateFnFDetails; derived from this project's calls.
package mellano.oms.mass;

import mellano.epi.datamanager.DataManagerException;

/** The details of an UpdateFnF mass request; the details creator sets each property it reads (its setter). */
public class UpdateFnFDetails extends MassDetails {
    private String actionTypeX9;

    public String getActionTypeX9() throws DataManagerException {
        return actionTypeX9;
    }

    public void setActionTypeX9(String arg0) {
        actionTypeX9 = arg0;
    }

    private String activityNameforRulesX1;

    public String getActivityNameforRulesX1() {
        return activityNameforRulesX1;
    }

    private String activityTypeX9;

    public String getActivityTypeX9() throws DataManagerException {
        return activityTypeX9;
    }

    public void setActivityTypeX9(String arg0) {
        activityTypeX9 = arg0;
    }

    private String fNFCalculationRequiredX9;

    public String getFNFCalculationRequiredX9() throws DataManagerException {
        return fNFCalculationRequiredX9;
    }

    public void setFNFCalculationRequiredX9(String arg0) {
        fNFCalculationRequiredX9 = arg0;
    }

    private Object newMSISDNValueX9;

    public Object getNewMSISDNValueX9() {
        return newMSISDNValueX9;
    }

    public void setNewMSISDNValueX9(String arg0) {
        newMSISDNValueX9 = arg0;
    }

    private String oldMSISDNValueX9;

    public String getOldMSISDNValueX9() {
        return oldMSISDNValueX9;
    }

    public void setOldMSISDNValueX9(String arg0) {
        oldMSISDNValueX9 = arg0;
    }

    private String outgoingOperatorTypeX9;

    public String getOutgoingOperatorTypeX9() throws DataManagerException {
        return outgoingOperatorTypeX9;
    }

    public void setOutgoingOperatorTypeX9(String arg0) {
        outgoingOperatorTypeX9 = arg0;
    }

    private String reasonCodeX9;

    public void setReasonCodeX9(String arg0) {
        reasonCodeX9 = arg0;
    }
}
