// Stand-in for the host platform's GeneralNotificationsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import mellano.oms.apqs.QsEntity;

public class GeneralNotificationsService extends CihStatelessServiceBase {
    public SelectionCriteria selectionCriteria;

    public GeneralNotificationsService() {
    }

    protected void init() {
    }

    protected TeamAssignment queryResultMapping(QsEntity arg0) {
        return null;
    }

    public void setQueryName(String arg0) {
    }
}
