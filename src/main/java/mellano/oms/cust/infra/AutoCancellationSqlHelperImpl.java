package mellano.oms.cust.infra;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OmsDomain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds and runs the JDBC query that finds stuck order actions for a rule.
 */
public class AutoCancellationSqlHelperImpl {
	private final Log _log = LogManagerFactory.get().find(AutoCancellationSqlHelperImpl.class);
	
	private static final  String selectStmtCN              = "SELECT OA.ORDER_UNIT_ID ";
	private static final  String fromStmtDaysDelayedCN     = "FROM TBORDER_ACTION OA, TBORDER_ACTION_IMPL OAI ";
	private static final  String fromStmtDaysDelayedServiceTypeCN = "FROM TBORDER_ACTION OA, TBORDER_ACTION_IMPL OAI, TBAP_ITEM AP ";
	/**
	 * Base filter: active, status not CA or TC, cancellation not 'NA', and not already flagged for
	 * auto cancel (null counts as '0'). The action must also be due on or before the threshold
	 * day; TRUNC compares whole days.
	 */
	private static final  String whereStmtDaysDelayedCN    = "WHERE OA.IS_ACTIVE=1 AND OA.STATUS NOT IN ('CA', 'TC') AND OA.CANCEL_ALLOWED!='NA' AND OA.ORDER_UNIT_ID=OAI.ORDER_UNIT_ID AND NVL(OAI.AUTO_CANCEL_IND,'0')!='1' AND TRUNC(OA.DUE_DATE)<=TRUNC(?) ";
	private static final  String whereStmtActionTypeCN     = "AND OA.ACTION_TYPE=? ";
	/**
	 * Needs TBAP_ITEM AP in the FROM clause. prepareSqlQuery picks that FROM text under the same
	 * _issetServiceType condition, so the two must stay in step.
	 */
	private static final  String whereStmtServiceTypeCN    = "AND OA.ORDER_UNIT_ID=AP.ORDER_ACTION_ID AND AP.MAIN_IND='1' AND AP.SERVICE_TYPE=? ";
	private static final  String whereStmtSalesChannelCN   = "AND OA.SALES_CHANNEL=? ";
	/**
	 * Newest first, so when the row limit cuts the result, the most recently created actions are
	 * kept.
	 */
	private static final  String orderbyStmtCN             = "ORDER BY OA.CTDB_CRE_DATETIME DESC";
	private               int    m_MaxRows                 = 0;
	private               boolean _issetMaxRows            = false;
	private               int    m_DaysDelayed             = 0;
	private               boolean _issetDaysDelayed        = false;
	private               String m_ActionType             = null;
	private               boolean _issetActionType         = false;
	private               String m_ServiceType            = null;
	private               boolean _issetServiceType        = false;
	private               String m_SalesChannel           = null;
	private               boolean _issetSalesChannel       = false;
	
	public AutoCancellationSqlHelperImpl(StuckOrderRulesImpl rule) {
		if (rule != null) {
			// A null DAYS_DELAYED throws here. A value of 0 or less leaves the helper unable to
			// run its query.
			int daysDelayed = rule.getDAYS_DELAYED().intValue();
			this.setDaysDelayed(daysDelayed);
			String actionType = rule.getACTION_TYPE();
			// Empty strings count as unset, so that filter is left out of the query.
			if (actionType != null && actionType.length() > 0) {
				this.setActionType(actionType);
			}
			String serviceType = rule.getSERVICE_TYPE();
			if (serviceType != null && serviceType.length() > 0) {
				this.setServiceType(serviceType);
			}
			String salesChannel = rule.getSALES_CHANNEL();
			if (salesChannel != null && salesChannel.length() > 0) {
				this.setSalesChannel(salesChannel);
			}
		}
	}

	/**
	 * Set limit for number of rows to be retured from database.<BR/>
	 * WHen maxRows paramr is 0, no limit will applay.<BR/>
	 * @param  maxRows limit number of returned rows.
	 */
	public void setMaxRows(int maxRows) {
		m_MaxRows = maxRows;
		// 0 or negative means no row limit.
		_issetMaxRows = m_MaxRows > 0;
	}

	/**
	 * Get value of limit for number of rows to be retured from database.<BR/>
	 * @return  limit number of returned rows.
	 * @see #setMaxRows(int) set method
	 */
	public int getMaxRows() {
		return m_MaxRows;
	}
	
	/**
	 * sets the Days Delayed
	 *
	 * @param  daysDelayed
	 */
	public void setDaysDelayed(int daysDelayed) {
		m_DaysDelayed = daysDelayed;
		_issetDaysDelayed = (m_DaysDelayed > 0);
	}
	/**
	 * gets the Days Delayed
	 *
	 * @return int Days Delayed
	 */
	public int getDaysDelayed() {
		return this.m_DaysDelayed;
	}
	
	/**
	 * sets the Action Type
	 *
	 * @param  actionType
	 */
	public void setActionType(String actionType) {
		m_ActionType = actionType;
		_issetActionType = (m_ActionType != null && m_ActionType.length() > 0);
	}
	/**
	 * gets the Action Type
	 *
	 * @return String Action Type
	 */
	public String getActionType() {
		return this.m_ActionType;
	}
	
	/**
	 * sets the Service Type
	 *
	 * @param  serviceType
	 */
	public void setServiceType(String serviceType) {
		m_ServiceType = serviceType;
		_issetServiceType = (m_ServiceType != null && m_ServiceType.length() > 0);
	}
	/**
	 * gets the Service Type
	 *
	 * @return String Service Type
	 */
	public String getServiceType() {
		return this.m_ServiceType;
	}
	
	/**
	 * sets the Sales Channel
	 *
	 * @param  salesChannel
	 */
	public void setSalesChannel(String salesChannel) {
		m_SalesChannel = salesChannel;
		_issetSalesChannel = (m_SalesChannel != null && m_SalesChannel.length() > 0);
	}
	/**
	 * gets the Sales Channel
	 *
	 * @return String Sales Channel
	 */
	public String getSalesChannel() {
		return this.m_SalesChannel;
	}

	/**
	 *
	 * executes the query for stuck order action IDs
	 *
	 * @param  olhOrderActionIDs holder receiving the found order action IDs
	 * @return Error Code
	 */
	public ErrorCode getStuckOrderActionIDList(ListHolder olhOrderActionIDs)  {
		ErrorCode errorStatus = ErrorCode.errorCN;

		// do not execute query without parameters
		if (!_issetDaysDelayed || olhOrderActionIDs == null) {
			return errorStatus;
		}
		// Found IDs are appended to any list already in the holder.
		if (olhOrderActionIDs.value == null) {
			olhOrderActionIDs.value = new ArrayList();
		}
		
		String orderActionID = null;
		Connection connection = null;
		ResultSet orderActionRS = null;
		PreparedStatement statement = null;

		try {
			//get a connection
			connection = OmsDomain.dataSource.getConnection();
			//get a prepared statement
			statement = connection.prepareStatement(prepareSqlQuery());
			//add the parameters
			if (addParameters(statement) == ErrorCode.successCN) {
				//set the maximum rows to be returned
				if (_issetMaxRows) {
					statement.setMaxRows(m_MaxRows);
				}
				//execute the statement
				orderActionRS = statement.executeQuery();
	
				//fill the list holder with the returned data (if any)  
				while (orderActionRS.next()) {
					orderActionID = orderActionRS.getString(1);
					olhOrderActionIDs.value.add(orderActionID);
				}
				
				errorStatus = ErrorCode.successCN;
			}
		}
		catch (Exception ex) {
			_log.error("AutoCancellationSqlHelperImpl::getStuckOrderActionIDList: ", ex);
		}
		finally {
			// Runs on every path, including errors.
			DbUtil.closeDbResources(connection, statement, orderActionRS);
		}
		return errorStatus;
	}

	/**
	 * This method creates the query for stuck order actions
	 *
	 * @return  returns String with prepared query.
	 */
	protected String prepareSqlQuery() {
		// Clauses are appended in the same order addParameters binds values. A new filter must go
		// at the same position in both methods.
		StringBuilder query = new StringBuilder();
		query.append(selectStmtCN);
		if (_issetServiceType) {
			query.append(fromStmtDaysDelayedServiceTypeCN);
		} else {
			query.append(fromStmtDaysDelayedCN);
		}
		query.append(whereStmtDaysDelayedCN);
		// only add the information if is set
		if (_issetActionType) {
			query.append(whereStmtActionTypeCN);
		}
		if (_issetServiceType) {
			query.append(whereStmtServiceTypeCN);
		}
		if (_issetSalesChannel) {
			query.append(whereStmtSalesChannelCN);
		}
		query.append(orderbyStmtCN);

		return query.toString();
	}
	
	/**
	 * This method sets values for all used query parameters
	 *
	 * @param  statement PreparedStatement
	 * @return  returns ErrorCode.
	 */
	protected ErrorCode addParameters(PreparedStatement statement) {
		ErrorCode errorStatus = ErrorCode.errorCN;
		
		// jump off when statement is not set
		if (statement == null) {
			return errorStatus;
		}
		
		int nParam = 1;
		try {
			// Compute threshold date
			Date thresholdDate = null;
			// Threshold is today minus DAYS_DELAYED, e.g. 3 days on the 10th gives the 7th, so
			// actions due on or before the 7th qualify.
			thresholdDate = DateTime.addDays(DateTime.getDate(), m_DaysDelayed * -1);
			// Parameter 1 is always the threshold date. Optional filters follow from 2 on, in the
			// order they are set.
			statement.setDate(nParam++, new java.sql.Date(thresholdDate.getTime()));
			if (_issetActionType) {
				statement.setString(nParam++, m_ActionType);
			}
			if (_issetServiceType) {
				statement.setString(nParam++, m_ServiceType);
			}
			if (_issetSalesChannel) {
				statement.setString(nParam++, m_SalesChannel);
			}
			
			errorStatus = ErrorCode.successCN;
		} catch (SQLException ex) {
			if (_log.canLogError()) {
				_log.error("AutoCancellationSqlHelperImpl::addParameters: ", ex);
			}
		}
		return errorStatus;
	}
}
