// Stand-in for the host platform's MyToDoAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.apqs.QsEntity;
import mellano.oms.oqs.TeamAssignmentPool;

public class MyToDoAssignmentsService extends OrderPoolSearchGridService {

    public MyToDoAssignmentsService() {
    }

    /** Whether the activity category is the automatic one. */
    public Object isAssignmentAutomatic(Object arg0) {
        return arg0 != null && "automatic".equalsIgnoreCase(arg0.toString());
    }

    /** Whether an assignment of that id is in the pool to be completed. */
    public Object isValidForManualCompletion(Object arg0) {
        return arg0 != null && DataManagerFactory.get().findByPrimaryKey(TeamAssignmentPool.class, arg0.toString()) != null;
    }
}
