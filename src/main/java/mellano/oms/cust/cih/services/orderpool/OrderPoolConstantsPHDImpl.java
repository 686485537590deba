/*
 * String constants naming the queries that the order pool search grid services select in their
 * initQueryName overrides, added on top of the base constants class. Each grid service binds its
 * own positional parameters to the query it names here.
 */
package mellano.oms.cust.cih.services.orderpool;

import mellano.oms.phd.cih.services.orderpool.OrderPoolConstantsPHD;

public class OrderPoolConstantsPHDImpl extends OrderPoolConstantsPHD
{

	// IL query names used by the order pool search grids
	public static final String MY_TO_DO_QUERY_IMPL = "queryMyToDoImpl";
	public static final String TEAM_TO_DO_QUERY_IMPL = "queryToDoByTeamImpl";
	public static final String OWNER_QUERY_IMPL = "queryOwnerByTeamImpl";
	public static final String OVERDUE_QUERY_IMPL = "queryOverDueByTeamImpl";
	public static final String SUPERVISOR_QUERY_IMPL = "queryToDoBySupervisorTeamImpl";
	public static final String EXCEPTION_QUERY_IMPL = "queryInExceptionByTeamImpl";
	public static final String NOTIFICATION_ALL_QUERY_IMPL = "queryGeneralNotificationByTeamAllImpl";
	/**
	 * Bound by the completed-or-cancelled grid to three values in order: team, current date, then
	 * duration.
	 */
	public static final String COMPLETED_OR_CANCELLED_ALL_QUERY_IMPL = "queryCompletedOrCancelledByTeamAllImpl";
	
}
