// Stand-in for the host platform's ActivityServiceBase; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.exception.CihBaseException;
import mellano.ofc.process.Activity;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.IlSession;

public class ActivityServiceBase extends CihStatelessServiceBase {
    public ActivityServiceBase() {
    }

    private Activity activity;

    /** The activity of the step the service works on. */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity arg0) {
        activity = arg0;
    }

    /** The host's call of an activity's service: the step's activity becomes the session's, then the service's phases. */
    public void execute() throws CihBaseException {
        if (activity != null) IlSession.getSession().setActivityVal(activity);
        super.execute();
    }
}
