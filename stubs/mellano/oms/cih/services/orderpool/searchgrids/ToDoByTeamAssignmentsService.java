// Stand-in for the host platform's ToDoByTeamAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.services.oms.lib.SelectionCriteria;

public class ToDoByTeamAssignmentsService extends OrderPoolSearchGridService {

    public ToDoByTeamAssignmentsService() {
    }
}
