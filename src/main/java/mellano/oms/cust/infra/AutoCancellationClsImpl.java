package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled job. Each run loads the active stuck order rules and collects the order action IDs
 * they match. When every action of an order was collected, those IDs are replaced by the order ID.
 * Then one AUTCA auto-launch request is registered per remaining ID.
 */
public class AutoCancellationClsImpl
extends SchedulableCls
implements AutoCancellationClsImplMBean
{
	public static final String strClsName                     = "AutoCancellationClsImpl";
	public static final  String maxNumberOfRequestsCN            = "maxNumberOfRequests";
	public static final  String reasonIdCN                       = "reasonId";
	private            int    maxNumberOfRequests              = 10;
	private            String reasonId                         = null;
	private            String reasonText                       = null;
	public static final String strDelimiterCN                 = ",";
	private static final String autoLaunchOperationCodeCN       = "AUTCA";
	private static final Log    _log                            = LogManagerFactory.get().find(AutoCancellationClsImpl.class);
	
	private boolean enabled = true;
	private List<StuckOrderRulesImpl> rules = new ArrayList<>();
	private ListSet oaIDsToBeCancelled = new TypedListSet(String.class);
	
	/**
	 * AutoCancellationClsImpl Ctor
	 */
	public AutoCancellationClsImpl(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
		try {
			// A missing or non-Integer setting throws here, which disables the task and fails
			// construction. The default of 10 is always overwritten.
			this.maxNumberOfRequests = ((Integer)initialSettings.get(maxNumberOfRequestsCN));
			this.reasonId = ((String)initialSettings.get(reasonIdCN));
			// The reason is optional. If the lookup fails, reasonText stays null and requests go
			// out with empty reason fields.
			if (this.reasonId != null && this.reasonId.length() > 0) {
				StringHolder shReasonText = new StringHolder(this.reasonText);
				if (ActivityServicesImpl.getReasonText(this.reasonId, ActionTypeTP.CA, shReasonText) == ErrorCode.successCN)
					this.reasonText = shReasonText.value;
				else if (_log.canLogError())
					_log.error(strClsName + ": could not find specified reasonId [" + this.reasonId + "] for Auto Cancellation.");
			}
		} catch (Exception e) {
			// Cleared before rethrowing so the finally block logs the failure instead of the
			// success message.
			this.enabled = false;
			throw new ManagementException(strClsName + ": failed to initialize", e);
		} finally {
			if (this.enabled) {
				if (_log.canLogInfo())
					_log.info(strClsName + ": started successfully and enabled.");
			} else if (_log.canLogError())
				_log.error(strClsName + ": failed to initialize and set disabled.");
		}
	}

	/**
	 * This method perform the Auto Cancellation process.
	 */
	@Override
	protected void doScheduledTask() {
		
		// Try to query x_TBSO_RULES table.
		if (readStuckOrderRules() != ErrorCode.successCN) {
			if (_log.canLogError()) {
				_log.error(strClsName + ": failed to read rules from x_TBSO_RULES table.");
			}
			return;
		}
		
		// There are no active rules when not loaded...
		if (rules.size() == 0) {
			if (_log.canLogError()) {
				_log.error(strClsName + ": active rules are not set in x_TBSO_RULES table.");
			}
			return;
		}
		
		// ------------------------------------------------------------------
		// Main loop: for each row in x_TBSO_RULES table find set of stuck oa
		// ------------------------------------------------------------------
		oaIDsToBeCancelled.clear();
		// A rule that fails or finds nothing is only logged. Its status is ignored so the
		// remaining rules still run.
		for (StuckOrderRulesImpl rule : rules) {
			// Find set of stuck oa for current rule
			runStuckOrderRule(rule);
		}
		// Take ORDER cancellation into account
		handleOrderCancellation();
		 
		
		// ---------------------------------------------------------------------------------
		// When found any stuck Order Actions launch cancel request for asynchronous canceling
		// ---------------------------------------------------------------------------------
		if (oaIDsToBeCancelled.size() > 0) {
			if (_log.canLogInfo()) {
				StringBuilder strSOAList = new StringBuilder("");
				String oaID = "";
				for (Iterator it_oa = oaIDsToBeCancelled.iterator(); it_oa.hasNext();) {
					oaID = (String)it_oa.next();
					strSOAList.append(oaID);
					if (it_oa.hasNext()) {
						strSOAList.append(strDelimiterCN);
					} else {
						strSOAList.append("");
					}
				} // next stuck Order Action in oaIDsToBeCancelled set
				_log.info(strClsName + ": auto-cancelled stuck Order Actions list: [" + strSOAList + "].");
			}
			// Runs after handleOrderCancellation, so fully collected orders are requested as one
			// order ID rather than per action.
			registerFutureCancelRequest();
		} else {
			if (_log.canLogInfo()) {
				_log.info(strClsName + ": there are no stuck Order Actions to cancel.");
			}
		}
	}
	
	/**
	 * This method loads active Stuck Order Rules from x_TBSO_RULES table.
	 * 
	 * @return  returns ErrorCode.
	 */
	protected ErrorCode readStuckOrderRules() {
		// default error status
		ErrorCode returnStatus = ErrorCode.errorCN;
		try {
			// clear previous rules
			rules.clear();
			
			// load active rules from x_TBSO_RULES table
			QueryExpression qe = new QueryExpression(StuckOrderRulesImpl.class, "IS_DELETED != \"1\"");
			// Rows with IS_DELETED "1" are excluded. Rules were cleared first, so rules from the
			// previous run never carry over.
			DataManagerFactory.get().query(qe, rules);
			
			returnStatus = ErrorCode.successCN;
			
		} catch (Exception ex) {
			if (_log.canLogError()) {
				_log.error(strClsName + "::readStuckOrderRules: ", ex);
			}
		}
		
		return returnStatus;
	}

	/**
	 * This method perform given stuck order rule.
	 * 
	 * @param rule Stuck Order Rules.
	 * @return  returns ErrorCode.
	 */
	protected ErrorCode runStuckOrderRule(StuckOrderRulesImpl rule) {
		// default is error return status
		ErrorCode errorStatus = ErrorCode.errorCN;
		
		// do not that perform task when rule is not set
		if (rule == null) {
			return errorStatus;
		}
		
		try {
			// probe for stuck oa
			AutoCancellationSqlHelperImpl sqlHelper = new AutoCancellationSqlHelperImpl(rule);
			// The limit applies per rule, so one run can collect up to maxNumberOfRequests IDs for
			// each rule.
			sqlHelper.setMaxRows(maxNumberOfRequests);
			ListHolder olhOrderActionIDs = new ListHolder();
			if (sqlHelper.getStuckOrderActionIDList(olhOrderActionIDs) != ErrorCode.successCN) {
				if (_log.canLogError()) {
					_log.error(strClsName + "::runStuckOrderRule: failed to retreive list of stuck OAs.");
				}
				return errorStatus;
			}
			
			// Is there any found stuck oa?
			if (olhOrderActionIDs.value.size() == 0) {
				if (_log.canLogInfo()) {
					_log.info(strClsName + "::runStuckOrderRule: there are no stuck OAs for RULE_ID[" + rule.getRULE_ID() + "].");
				}
				// Finding nothing also returns errorCN; the caller does not tell it apart from a
				// failure.
				return errorStatus;
			}
			
			// save found stuck oa
			String oaID = null;
			for (Iterator it_OAID = olhOrderActionIDs.value.iterator(); it_OAID.hasNext();) {
				oaID = (String)it_OAID.next();
				if (oaID != null) {
					oaIDsToBeCancelled.add(oaID);
				}
			}
			
			errorStatus = ErrorCode.successCN;
			
		} catch (Exception ex) {
			if (_log.canLogError()) {
				_log.error(strClsName + "::runStuckOrderRule: ", ex);
			}
		}
		
		return errorStatus;
	}
	
	/**
	 * This method registers cancellation request for all non-cancelled Stuck Order Actions in oaIDsToBeCancelled set.
	 * 
	 * @return  returns ErrorCode.
	 */
	protected ErrorCode registerFutureCancelRequest() {
		// default is error return status
		ErrorCode returnStatus = ErrorCode.errorCN;
		// prepare Order Action ID string
		String oaID = null;
		String strReq = null;
		
		try {
			// cancel found stuck oa one by one in separate schedule request
			for (Iterator it_OAID = oaIDsToBeCancelled.iterator(); it_OAID.hasNext();) {
				oaID = (String)it_OAID.next();
				// Request text is "oaID,reasonId,reasonText", e.g. "123,R1,Customer request".
				// Without a resolved reason it is "123,,", which keeps three fields.
				if (reasonId != null && reasonText != null)
					strReq = new StringBuilder().append(
							oaID).append(strDelimiterCN).append(reasonId).append(strDelimiterCN).append(
							reasonText).toString();
				else
					strReq = new StringBuilder().append(
							oaID).append(strDelimiterCN).append(strDelimiterCN).toString();
				
				// One request per ID, due now. An exception stops the loop; requests already
				// registered stay registered and errorCN is returned.
				AutoLaunch.registerRequest(DateTime.getDate(), autoLaunchOperationCodeCN, strReq);
			}
			
			returnStatus = ErrorCode.successCN;
		} catch (Exception ex) {
			if (_log.canLogError()) {
				_log.error(strClsName + "::runIcsCancelRequest: ", ex);
			}
		}
		
		return returnStatus;
	}
	
	/*
	 * This method handles cancel request for Order.
	 */
	public void handleOrderCancellation() {
		try {			
			Iterator<String> itr = new ArrayList<String>(this.oaIDsToBeCancelled).iterator();
			while(itr.hasNext()) {
				String oaId = itr.next();
				
				OmOrderAction oa = OmOrderAction.findAnyOrderActionByID(oaId);
				if (oa == null)
					continue;
				
				OmOrder ord = oa.getorder();
				if (ord == null)
					continue;

				ListSet allOAs = new TypedListSet(OmOrderAction.class);
				ListSetHolder allOAsH = new ListSetHolder(allOAs);
				ord.getAllChildren(allOAsH, true);
				
				allOAs = allOAsH.value;
				if (allOAs == null || allOAs.isEmpty())
					continue;
				
				boolean allOAsToBeCancelled = true;
				
				Iterator<OmOrderAction> ordItr = allOAs.iterator();
				while (ordItr.hasNext()) {
					OmOrderAction childOa = ordItr.next();
					String childOaId = childOa.getorderUnitId();
					// One child that was not collected keeps the whole order's actions as separate
					// IDs.
					if (this.oaIDsToBeCancelled.contains(childOaId))
						continue;
					else
						allOAsToBeCancelled = false;
				}
				
				if (allOAsToBeCancelled) {
					Iterator<OmOrderAction> ordItr1 = allOAs.iterator();
					while (ordItr1.hasNext()) {
						OmOrderAction childOa = ordItr1.next();
						String childOaId = childOa.getorderUnitId();
						this.oaIDsToBeCancelled.remove(childOaId);
					}
					// The order ID replaces all its actions, so the order is cancelled as one
					// request.
					this.oaIDsToBeCancelled.add(ord.getOrderUnitIdVal());
				}
			}
		} catch(Exception e) {
			// Errors are pushed as message 3009 on the session stack and not rethrown. Changes
			// made to the set before the error remain.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}

	}
}
