package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.orderpool.OrderPoolUtils;
import mellano.oms.cih.services.orderpool.searchgrids.ToDoByTeamAssignmentsService;
import mellano.oms.cust.oqs.TeamAssignmentPoolImpl;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

/**
 * This class do additional implementation for 
 * the operation of the business service.
 */
public class ToDoByTeamAssignmentsServiceImpl extends ToDoByTeamAssignmentsService
{

    /**
     * Map DB query result to the returned object.<p>
     * DB query is declared at extension descriptor.<p>
     * Method must be implemented for each of the services if query's select is different from standard select at interface. 
     * 
     */
    protected TeamAssignment queryResultMapping(QsEntity i_QsEntity)
    {
        // Any other entity type gives an empty TeamAssignment with no fields mapped.
        TeamAssignment teamAssignment = new TeamAssignment();
        if (i_QsEntity instanceof TeamAssignmentPoolImpl)
        {
            TeamAssignmentPoolImpl teamAssignmentPoolImpl = (TeamAssignmentPoolImpl)i_QsEntity;

            DataMapper.map(IlSession.getSession(), teamAssignmentPoolImpl, teamAssignment);

            // These flags are set after the general mapping, so they win if DataMapper filled the
            // same fields.
            teamAssignment.setCheckedOut(isAssignmentCheckedOut(teamAssignmentPoolImpl.getperformer()));
            teamAssignment.setAutomaticActivity(isAssignmentAutomatic(teamAssignmentPoolImpl.getactivityCategory()));
            teamAssignment.setCompleteManually(isValidForManualCompletion(teamAssignmentPoolImpl.getassignmentId()));

        }
        return teamAssignment;
    }

    /**
     * Initialize the queryName to be used in the execute() of DBQuery.<p>
     * Query name should be implemented based on entered searchInfo state. 
     * 
     */
    protected void initQueryName()
    {
        setQueryName("queryToDoByTeamImpl");
    }

    /**
     * Add query parameters based on queryName. 
     */
    protected void addParametersToQuery(IlQuery query)
    {
        String userTeam = getUserTeam();
        OrderPoolUtils.addStrParametersToQuery(query, new String[] { userTeam });
        // The same team value is bound a second time. The count and order of parameters must match
        // the placeholders of queryToDoByTeamImpl.
        OrderPoolUtils.addStrParametersToQuery(query, new String[] { userTeam });
        // No need to add additional parameters for query. <p> 
    }


    /**
     * Runs after the base initialization, so the filter field replacement acts on the
     * selectionCriteria that super.init() left behind.
     */
    @Override
    protected void init()
    {
        super.init();
        OrderPoolFilterHelper orderPoolFilterHelper = OrderPoolFilterHelper.getInstance();
        orderPoolFilterHelper.replaceFilterCriteriaFields(selectionCriteria);
    }
}
