// Stand-in for the host platform's order pool search grid service; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.oqs.TeamAssignmentPool;

/**
 * A search grid of the order pool: the grid's named query, given the grid's parameters, run on the database; each row
 * mapped to a team assignment.
 */
public class OrderPoolSearchGridService extends CihStatelessServiceBase {
    public SelectionCriteria selectionCriteria;

    private String queryName;
    private String userID;
    private String userTeam;
    private final List<TeamAssignment> teamAssignments = new ArrayList<TeamAssignment>();

    public String getUserID() {
        return userID;
    }

    public String getUserTeam() {
        return userTeam;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String arg0) {
        queryName = arg0;
    }

    protected void init() {
    }

    protected void initQueryName() {
    }

    /** The grid's parameters: the user's team, for the team's and for the supervisor team's assignments. */
    protected void addParametersToQuery(IlQuery arg0) {
        arg0.addParameter(userTeam);
        arg0.addParameter(userTeam);
    }

    protected TeamAssignment queryResultMapping(QsEntity arg0) {
        return null;
    }

    /** Whether the activity category is the automatic one. */
    public Object isAssignmentAutomatic(Object arg0) {
        return arg0 != null && "automatic".equalsIgnoreCase(arg0.toString());
    }

    /** Whether the assignment is checked out: it has a performer. */
    public Object isAssignmentCheckedOut(Object arg0) {
        return arg0 != null && !arg0.toString().isEmpty();
    }

    /** Whether an assignment of that id is in the pool to be completed. */
    public Object isValidForManualCompletion(Object arg0) {
        return arg0 != null && DataManagerFactory.get().findByPrimaryKey(TeamAssignmentPool.class, arg0.toString()) != null;
    }

    /** init, the query's name, its parameters, then each row of the query mapped. */
    protected ErrorCode executeImpl() throws CihBaseException {
        init();
        initQueryName();
        IlQueryHolder query = new IlQueryHolder();
        IlQuery.getTheQuery(queryName, query);
        if (query.value == null) return ErrorCode.errorCN;
        addParametersToQuery(query.value);
        List<Object> rows = new ArrayList<Object>();
        ErrorCode errorCode = query.value.executeQuery(rows);
        for (Object row : rows)
            teamAssignments.add(queryResultMapping((QsEntity) row));
        return errorCode;
    }

    /** The team assignments of the rows. */
    protected Object outputMapping() throws CihBaseException {
        return teamAssignments.toArray(new TeamAssignment[teamAssignments.size()]);
    }
}
