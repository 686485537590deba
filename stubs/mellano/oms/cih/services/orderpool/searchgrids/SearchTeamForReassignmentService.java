// Stand-in for the host platform's SearchTeamForReassignmentService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import java.util.List;

public class SearchTeamForReassignmentService extends CihStatelessServiceBase {
    public List allTeamsList;
    public Object pagInfo;
    public Object searchInfo;
    public SelectionCriteria selectionCriteria;

    public SearchTeamForReassignmentService() {
    }
}
