// Stand-in for the host platform's OmsSessionData; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;
import mellano.oms.infra.domains.ActivityNameForConstraintsTP;
import mellano.oms.osmancust.ImplLib;

public class OmsSessionData {
    private Object activityNameVal;
    private Date salabilityChecksDate;

    public OmsSessionData() {
    }

    public void OnTerminate() {
    }

    public void clear() {
    }

    public ActivityNameForConstraintsTP.ActivityNameForConstraints getActivityNameVal() {
        return (ActivityNameForConstraintsTP.ActivityNameForConstraints) activityNameVal;
    }

    private String lastContextUser;

    public String getLastContextUser() {
        return lastContextUser;
    }

    public Date getSalabilityChecksDate() {
        return salabilityChecksDate;
    }

    public void onCreate() {
    }

    public void setActivityNameVal(Object arg0) {
        activityNameVal = arg0;
    }

    private ImplLib icsImplLibObjVal;

    public void setIcsImplLibObjVal(ImplLib arg0) {
        icsImplLibObjVal = arg0;
    }

    public void setSalabilityChecksDate(Date arg0) {
        salabilityChecksDate = arg0;
    }
}
