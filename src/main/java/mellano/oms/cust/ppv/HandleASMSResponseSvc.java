/*
 * Service that takes an ASMS provisioning response and, for a Failed or Rejected status, updates
 * the xtbppv_event_order row whose objid equals the response's OSS order id. inputMapping extracts
 * and validates the status and objid, so it has to run before executeImpl, which reads them. A
 * Completed status succeeds without touching the database, and any other status is rejected with
 * an exception.
 */
package mellano.oms.cust.ppv;

import mellano.bpm.DbUtil;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.ordering.services.base.OmsPortfolioServiceBase;
import com.clarify.asms.rogers.smm.response.SupportMaintenanceOperationResponse;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class HandleASMSResponseSvc extends OmsPortfolioServiceBase {

	private static Log _log = LogManagerFactory.get().find(
			HandleASMSResponseSvc.class);
	private String mObjId;
	private String mProvisioningStatus;
	/**
	 * Sets the row's order status to '1' and its update time to the database's current time; the
	 * row is chosen by objid, bound from mObjId.
	 */
	private static final String deleteQuery = "UPDATE xtbppv_event_order SET order_status = '1', ctdb_upd_datetime = SYSDATE "
			+ " WHERE objid = ?";

	protected SupportMaintenanceOperationResponse response = null;

	public void setNotification(SupportMaintenanceOperationResponse iResponse) {
		response = iResponse;
	}

	public HandleASMSResponseSvc() {
	}

	public HandleASMSResponseSvc(SupportMaintenanceOperationResponse iResponse) {
		response = iResponse;
	}

	@Override
	public void inputMapping() throws Exception {
		// With no response, both fields become empty, so the check below fails and the call ends
		// with an exception.
		if(response == null){
			mProvisioningStatus = "";
			mObjId = "";
		}else{
			// Only the first product order item and its first product response are read.
			mProvisioningStatus = response.getProductOrderItemResponse(0)
				.getProductResponse(0).getStatusResponse().getProvisioningStatus();
			mObjId = response.getOrderInfo().getOssCmpOrderId();	
		}
		
		if ("".equals(mProvisioningStatus) || mProvisioningStatus == null
				|| "".equals(mObjId) || mObjId == null) {
			// Null values in input parameters
			_log.debug("Null values in input parameters");
			InvalidUsageException e = new InvalidUsageException(
					"Invaild input. object Id and/or provisioning status is null");
			// Code 3009 is pushed onto the session message stack before throwing, so the message
			// is recorded as well as propagated.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}

	}

	@Override
	public ErrorCode executeImpl() throws Exception {
		// Valid Status are Failed/Rejected/Completed
		if (!"oss_status_Failed".equals(mProvisioningStatus)
				&& !"oss_status_Completed".equals(mProvisioningStatus)
				&& !"Rejected".equals(mProvisioningStatus)
				) {
			_log.debug("Invalid ASMS Status: " + mProvisioningStatus);
			InvalidUsageException e = new InvalidUsageException(
					"Invaild ASMS Status. Status can be Falied/Rejected/Completed");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}
		if ("oss_status_Completed".equals(mProvisioningStatus)) {
			return ErrorCode.successCN;
		}
		Connection con = null;
		Boolean isTransStarted = null;
		PreparedStatement preparedStatement = null;
		try {
			if (EpiSessionContext.isSessionSet()) {
				isTransStarted = (Boolean) EpiSessionContext
						.getCurrentSession().getSessionLocalStorage().get(
								Transaction.class);
			}
			// A true flag stored under the Transaction class in session-local storage takes the
			// connection from DbUtil; otherwise, including when no session is set, a new
			// connection comes from the domain data source.
			if (isTransStarted != null && isTransStarted == true) {
				con = DbUtil.getConnection();
			} else {
				con = OmsDomain.dataSource.getConnection();
				_log.info("@@@ Connection found");
			}

			preparedStatement = con.prepareStatement(deleteQuery);
			preparedStatement.setString(1, mObjId);
			preparedStatement.executeUpdate();			
			return ErrorCode.successCN;
		} catch (Exception e) {
			// if we have any error during connection getting or cursor getting
			_log.error("Failed to get connection or update event order." + e);
			// Any failure, including one from the update itself, is turned into errorCN and not
			// rethrown. The exception is logged above.
			return ErrorCode.errorCN;
		} finally {
			// Each close has its own try, so a failure cleaning up the connection does not skip
			// closing the statement; errors are only logged.
			try {
				if (con != null) {
					AppServerInfoFactory.get().cleanupConnection(con);
					con.close();
				}
			} catch (Exception e) {
				_log.error("Failed to cleanup connections.");
			}
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (Exception e) {
				_log.error("Failed to close connections." + e);
			}
		}
	}

	@Override
	protected void handleMessages(ErrorCode errCode) throws Exception {

	}

	@Override
	protected Object outputMapping() throws Exception {
		return null;
	}
}
