// Stand-in for the host platform's order pool search grid service; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.oqs.TeamAssignmentPool;

/**
 * A search grid of the order pool: the grid's named query, given the grid's parameters, run on the database; each row
 * that meets the grid's filter criteria mapped to a team assignment.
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

    /**
     * Whether the row meets each filter of the selection criteria: the row entity's property of the filter's logical name
     * (its field's, where init() renamed none), compared by the filter's operator with any of its values (not equal: with
     * none of them).
     */
    private boolean meetsFilterCriteria(Object row) {
        CihFilterInfo[] filters = selectionCriteria == null ? null : selectionCriteria.getFilterCriteria();
        for (int i = 0; filters != null && i < filters.length; i++) {
            CihFilterInfo filter = filters[i];
            String name = filter.getFilterFieldObject() == null || filter.getFilterFieldObject().getLogicalName() == null
                    ? filter.getFilterField() : filter.getFilterFieldObject().getLogicalName();
            Method getter = null;
            for (Method m : row.getClass().getMethods())
                if (m.getParameterCount() == 0 && m.getName().equalsIgnoreCase("get" + name)) getter = m;
            if (getter == null) throw new IllegalArgumentException("no filter field " + name + " in " + row.getClass().getName());
            String text;
            try {
                text = Objects.toString(getter.invoke(row), null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            int op = filter.getFilterOpCode();
            boolean any = false;
            for (String v : filter.getFilterValueList()) {
                if (op == CihStringOperator.EQUAL.getOpCode() || op == CihStringOperator.NOT_EQUAL.getOpCode()) any |= v.equals(text);
                else if (op == CihStringOperator.STARTS_WITH.getOpCode()) any |= text != null && text.startsWith(v);
                else if (op == CihStringOperator.ENDS_WITH.getOpCode()) any |= text != null && text.endsWith(v);
                else if (op == CihStringOperator.CONTAINS.getOpCode()) any |= text != null && text.contains(v);
                else throw new IllegalArgumentException("filter operator " + op + " of " + name);
            }
            if (any == (op == CihStringOperator.NOT_EQUAL.getOpCode())) return false;
        }
        return true;
    }

    /** init, the query's name, its parameters, then each row of the query that meets the filter criteria mapped. */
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
            if (meetsFilterCriteria(row)) teamAssignments.add(queryResultMapping((QsEntity) row));
        return errorCode;
    }

    /** The team assignments of the rows. */
    protected Object outputMapping() throws CihBaseException {
        return teamAssignments.toArray(new TeamAssignment[teamAssignments.size()]);
    }
}
