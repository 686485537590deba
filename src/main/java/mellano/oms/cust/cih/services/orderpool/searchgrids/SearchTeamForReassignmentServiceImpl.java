/*
 * Finds the teams that can take over a set of team assignments and turns them into TeamHelper rows
 * for a search grid. The assignments come from setTeamAssignment or setTeamReassignmentCriteria,
 * so one of them must run before executeImpl, or a null array is passed on. executeImpl hands the
 * array to the HR interface on a ReassignOrderUnitImpl and reads Team objects back from a holder.
 * It converts them into the inherited allTeamsList and sorts that list in memory when the
 * inherited selection criteria carry a sort.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.api.ui.search.SearchUtility;
import mellano.oms.cih.services.orderpool.searchgrids.SearchTeamForReassignmentService;
import mellano.oms.cih.services.orderpool.searchgrids.TeamHelper;
import mellano.oms.cust.ocs.ReassignOrderUnitImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.Team;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import com.mellano.cih.services.orderpool.lib.TeamReassignmentCriteria;

import java.util.Arrays;

public class SearchTeamForReassignmentServiceImpl extends SearchTeamForReassignmentService
{

    private TeamReassignmentCriteria teamReassignmentCriteria;

    private TeamAssignment[] teamAssignment;

    public SearchTeamForReassignmentServiceImpl()
    {
        /* 
         * Add code here to be called at time of SearchTeamForReassignmentServiceImpl creation, before init is called
         */
        super();
    }

    public TeamReassignmentCriteria getTeamReassignmentCriteria()
    {
        return teamReassignmentCriteria;
    }

    public void setTeamReassignmentCriteria(TeamReassignmentCriteria teamReassignmentCriteria)
    {
        this.teamReassignmentCriteria = teamReassignmentCriteria;
        // Keeps the criteria's own array rather than a copy, and replaces any array given earlier
        // through setTeamAssignment.
        teamAssignment = teamReassignmentCriteria.getReassignmentCriteriaX9();
    }

    public TeamAssignment[] getTeamAssignment()
    {
        return teamAssignment;
    }

    public void setTeamAssignment(TeamAssignment[] teamAssignment)
    {
        // A null argument becomes an empty array; otherwise Arrays.copyOf makes a shallow copy, so
        // later changes to the caller's array do not reach this service.
        if (teamAssignment == null)
        {
            this.teamAssignment = new TeamAssignment[0];
        } else
        {
            this.teamAssignment = Arrays.copyOf(teamAssignment, teamAssignment.length);
        }
    }

    protected ErrorCode executeImpl() throws CihBaseException
    {
        ErrorCode ret = ErrorCode.successCN;
        try
        {
            ListSet teams = new TypedListSet(Team.class);
            ListSetHolder teamsH = new ListSetHolder(teams);
            ReassignOrderUnitImpl reassignOrderUnit = (ReassignOrderUnitImpl) Factory.CreateAnon(ReassignOrderUnitImpl.class);
            reassignOrderUnit.setTeamAssignment(teamAssignment);

            // The found teams are read back from teamsH.value below, not from the local teams
            // variable.
            ret = HrInterface.getHrInstance().getTeamByRoutingInfo(reassignOrderUnit, teamsH);

            // A non-success code is returned as is and allTeamsList keeps whatever it held before
            // this call.
            if (ret != ErrorCode.successCN)
            {
                return ret;
            }

            teams = new ProtectableListSet(teamsH.value);
            // A null or empty result gives null rather than an empty list, so allTeamsList can be
            // null after a successful call.
            allTeamsList = oMSBusinessObjectToHelperClass(teams);

            // Without sort criteria the order returned by the HR interface is kept.
            if (selectionCriteria.getSortCriteria() != null)
            {
                OpenFilterBase filter = SearchUtility.getFilter(searchInfo, null, selectionCriteria.getSortCriteria(), pagInfo, TeamHelper.class);
                SearchUtility.sortNonDBFields(allTeamsList, filter);
            }

            return ErrorCode.successCN;
        } catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Copies id, name and default sales channel of each Team into a new TeamHelper, keeping input
     * order; each element must be a Team or the cast fails.
     */
    private java.util.List oMSBusinessObjectToHelperClass(java.util.List i_allQueriesResults)
    {
        if (i_allQueriesResults != null)
        {
            if (!(i_allQueriesResults.isEmpty()))
            {
                java.util.List outTeamHelperList = new java.util.ArrayList();
                java.util.Iterator allTeamHelperList_itr = i_allQueriesResults.iterator();
                while (allTeamHelperList_itr.hasNext())
                {
                    Team tmpBusinessObjectTeam = (Team)allTeamHelperList_itr.next();

                    //create 1 TeamHelper object
                    TeamHelper outTeamHelper = new TeamHelper();

                    outTeamHelper.setTeamId(tmpBusinessObjectTeam.getTeamId());

                    outTeamHelper.setTeamName(tmpBusinessObjectTeam.getNameVal());

                    outTeamHelper.setSalesChannel(tmpBusinessObjectTeam.getDefaultSalesChannel());

                    outTeamHelperList.add(outTeamHelper);
                }
                return outTeamHelperList;
            } else
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

}
