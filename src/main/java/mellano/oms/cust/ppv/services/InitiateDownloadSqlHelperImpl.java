package mellano.oms.cust.ppv.services;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OmsDomain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the distinct STB ids that have uncancelled 'OR' orders for one event.
 */
public class InitiateDownloadSqlHelperImpl {

	private final Log _log = LogManagerFactory.get().find(InitiateDownloadSqlHelperImpl.class);

	//part of SQL query select statement
	private static final String selectStmtCN 			= "SELECT DISTINCT (STB_ID) ";
	//part of SQL query from statement
	private static final String fromStmtCN 			= " FROM XTBPPV_EVENT_ORDER";
	//part of SQL query where statement
	private static final String whereStmtEventCodeCN 		= " WHERE EVENT_CODE = ? ";
	//part of SQL query where statement
	private static final String whereStmtConditionsCN = " AND IS_CANCELLED = 'N' AND ORDER_STATUS = 'OR' ";

	private String m_eventCode = null;

	/**
	 * Constructor
	 * 
	 * @param eventCode
	 */
	public InitiateDownloadSqlHelperImpl(String eventCode) {
		m_eventCode = eventCode;
	}

	/**
	 * This method runs the query for the distinct STB ids of the event and adds them to the given holder
	 */
	public ErrorCode getSTBsToInvokeDownloadList(ListHolder STBsToInvoke) {
		ErrorCode errorStatus = ErrorCode.errorCN;

		// A list the caller supplies is appended to, not cleared.
		if(STBsToInvoke.value == null){

			STBsToInvoke.value = new ArrayList();
		}

		String STB = null;

		Connection connection 			= null;
		ResultSet STBsListRS 				= null;
		PreparedStatement statement 	= null;

		try {

			connection = OmsDomain.dataSource.getConnection();

			statement = connection.prepareStatement(prepareSqlQuery());
			// If binding fails, the query is skipped and errorCN is returned.
			if(addParameters(statement) == ErrorCode.successCN) {

				STBsListRS = statement.executeQuery();
				while(STBsListRS.next()){

					STB = STBsListRS.getString(1);
					// DISTINCT keeps ids unique within one result, not against ids the holder
					// already has.
					STBsToInvoke.value.add(STB);

				}
				errorStatus = ErrorCode.successCN;
			}

		}
		catch (Exception ex) {
			_log.error("InitiateDownloadSqlHelperImpl::getSTBsToInvokeDownloadList: ", ex);
			// Ids added before the failure stay in the holder.
			return ErrorCode.errorCN;
		} finally {
			// Runs on every exit, including the early return above.
			DbUtil.closeDbResources(connection, statement, STBsListRS);

		}

		return errorStatus;
	}

	/**
	 * The SQL query is divided into three parts: -- select -- from -- where
	 * 
	 * @return created SQL query
	 */
	protected String prepareSqlQuery() {
		StringBuilder query = new StringBuilder();

		//build query select statement
		query.append(selectStmtCN);
		//build query from statement
		query.append(fromStmtCN);
		//build query where statement
		query.append(whereStmtEventCodeCN);
		// Must follow the WHERE fragment, since it starts with AND. Every fragment carries its own
		// leading space.
		query.append(whereStmtConditionsCN);

		return query.toString();
	}

	/**
	 * Sets parameters to SQL query (prepare parameters for the query)
	 */
	protected ErrorCode addParameters(PreparedStatement statement) {
		ErrorCode errorStatus = ErrorCode.errorCN;

		if (statement == null) {
			return errorStatus;
		}

		try {

			// The query has one placeholder, the event code.
			statement.setString(1, m_eventCode);

			errorStatus = ErrorCode.successCN;
		} catch (SQLException ex) {
			if(_log.canLogError()){
				_log.error("InitiateDownloadSqlHelperImpl::addParameters: ", ex);
				errorStatus = ErrorCode.errorCN;
			}
		}

		return errorStatus;
	}

}
