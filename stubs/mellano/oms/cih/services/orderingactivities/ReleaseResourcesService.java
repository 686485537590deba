// Stand-in for the host platform's ReleaseResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

public class ReleaseResourcesService extends CihStatelessServiceBase {
    public ReleaseResourcesService() {
    }

    private String activityName;

    /** The activity name the resources are unlocked under (the last release's). */
    public String getActivityName() {
        return activityName;
    }

    protected String getActivityNameForUnlock() {
        return null;
    }

    /** Unlocks the resources under the unlock activity's name; the resource system answers nothing here. */
    protected ErrorCode executeImpl() {
        activityName = getActivityNameForUnlock();
        return ErrorCode.successCN;
    }
}
