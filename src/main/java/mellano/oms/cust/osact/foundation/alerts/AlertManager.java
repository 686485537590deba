package mellano.oms.cust.osact.foundation.alerts;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.AlertQueryMapperImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertManager {

	private Base mActivity = null;

	private ApItem mProductRef = null;
	
	private static Log _log = LogManagerFactory.get().find(AlertManager.class);

	public ApItem getProductRef() {
		return mProductRef;
	}

	public Base getActivity() {
		return mActivity;
	}

	/**
	 * Each instance holds one activity between initManager and resetManager, so one instance
	 * should not serve two activities at the same time.
	 */
	public static AlertManager getInstance() {

		AlertManager alertManager = (AlertManager) Factory
				.CreateAnon(AlertManager.class);

		return alertManager;
	}

	public void initManager(Activity iAct,
			ActivityCompletionStatusTP.ActivityCompletionStatus iCompletionStatus) {

		/** Store the activity reference and its product reference */

		if (iAct instanceof Base) {
			// mActivity and mProductRef change only when iAct is a Base. Otherwise they keep their
			// earlier values, which are null after resetManager.
			mActivity = (Base) iAct;
			mProductRef = mActivity.getproductRef();

		}
	}

	public void resetManager() {

		mActivity = null;
		mProductRef = null;
	}

	public OrderingAlert createAlert(String alertCode) {

		// Only the alert code is set here. RefId, which the ObjName key is built from, is left to
		// the caller.
		IlEntityHolder hld = new IlEntityHolder();
		Factory.createEntity(OrderingAlert.class, hld);
		OrderingAlert retOrdAlrtObj = (OrderingAlert) hld.value;
		retOrdAlrtObj.setAlertCode(alertCode);
		return retOrdAlrtObj;

	}

	public OrderingAlert createAlert(ActivityAlert iActAlert) {

		OrderingAlert ordAlt = createAlert(iActAlert.getAlertCode());
		// Requires initManager to have set a product reference. Otherwise getProductRef() is null.
		ordAlt.setRefId(getProductRef().getAPIdVal());
		ordAlt.setExtRefId(getExtRefIDForAlert(iActAlert));
		ordAlt.setEntityType(getEntityTypeForAlert(iActAlert));

		return ordAlt;

	}

	public String getContextIDForAlert(ActivityAlert iActAlert) {
		// Falls back to an empty context id when there is no activity or task.
		if (getActivity() != null && getActivity().getTask() != null) {
			return getActivity().getTask().getId();
		}

		return "";
	}

	public String getExtRefIDForAlert(ActivityAlert iActAlert) {

		/** We can customize based on Alert code */
		if (AlertQueryMapperImplTP.ACCT087.getCode().equals(
				iActAlert.getAlertCode()))
			return getProductRef().getCustomerIdVal();
		else
			return getProductRef().getsubscriberIDVal();
	}

	public String getEntityTypeForAlert(ActivityAlert iActAlert) {

		/** We can customize based on Alert code */
		if (AlertQueryMapperImplTP.ACCT087.getCode().equals(
				iActAlert.getAlertCode()))
			return getProductRef().getCustomerIdVal();
		else
			return getProductRef().getsubscriberIDVal();
	}

	public Map<String, ActivityAlert> getAlertUpdates() {

		return ((OmOrderActionImpl) getActivity().getOrderAction())
				.getActivityAlertsVal();

	}

	@SuppressWarnings("unchecked")
	public Map<String, OrderingAlert> retrieveOrderingAlerts() {

		List<OrderingAlert> resList = new ArrayList<OrderingAlert>();
		Map<String, OrderingAlert> ordAlertsMap = new HashMap<String, OrderingAlert>();

		try {

			DataManager dm = DataManagerFactory.get();
			OrderingAlert example = (OrderingAlert) dm
					.createTemporary(OrderingAlert.class);
			// The example matches on the product reference's AP id, as createAlert sets RefId
			// from the product reference itself.
			example.setRefId(getProductRef().getAPIdVal());

			dm.queryByExample(example, resList);
			if (resList == null || resList.isEmpty())
				return ordAlertsMap;

			for (OrderingAlert ordAlrtObj : resList) {

				String code = ordAlrtObj.getAlertCode();
				OrderingAlert mapVal = ordAlertsMap.get(code);

				// When several rows share an alert code, only the first one returned is kept.
				if (null == mapVal)
					ordAlertsMap.put(code, ordAlrtObj);

			}

		} catch (Exception e) {
			// Failures are pushed onto the session message stack and null is returned, so no
			// partial result is used.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		return ordAlertsMap;

	}

	public ErrorCode handleActivityAlerts(Activity iAct,
			ActivityCompletionStatusTP.ActivityCompletionStatus iCompletionStatus) {

		/** Initialize the managers members */
		initManager(iAct, iCompletionStatus);

		Map<String, OrderingAlert> ordAlerts = null;

		/** Get the alert updates from the activity */
		Map<String, ActivityAlert> refAlertUpdates = getAlertUpdates();

		if (refAlertUpdates != null && !refAlertUpdates.isEmpty()) {

			/** Retrieve existing alerts, one per alert code. */
			ordAlerts = retrieveOrderingAlerts();
			if (ordAlerts == null) {
				this.resetManager();
				return ErrorCode.errorCN;
			}

			/** If no existing alert's then we need to create new alert's */
			if (ordAlerts.size() == 0) {

				for (ActivityAlert alertUpdate : refAlertUpdates.values()) {
					OrderingAlert ordAlrt = createAlert(alertUpdate);
					updateByActivityAlert(ordAlrt, alertUpdate);
				}

			}

			/** Update the existing alerts based on alert updates from activity */
			else {

				/** Get from existing list */
				for (ActivityAlert alertUpdate : refAlertUpdates.values()) {

					OrderingAlert ordAlrt = ordAlerts.get(alertUpdate
							.getAlertCode());

					if (null == ordAlrt) {
						ordAlrt = createAlert(alertUpdate);
					}
					updateByActivityAlert(ordAlrt, alertUpdate);

				}

			}
		}

		/** some cleanup */
		((OmOrderActionImpl) getActivity().getOrderAction()).setAlerts(null);
		this.resetManager();
		return (ErrorCode.successCN);
	}

	/** Initialize the alert attributes from the alert updates from the activity */
	public void updateByActivityAlert(OrderingAlert iOrdAlert,
			ActivityAlert iActAlert) {
		
		String[]params = iActAlert.getParams();
		
		/** Not using the second parameter as of now */
		if(null!=params && params.length>0)
			iOrdAlert.setParam1(params[0]);
			
			
		iOrdAlert.setStatus(iActAlert.getStatus());
		iOrdAlert.setContextId(getContextIDForAlert(iActAlert));
		// The same message is logged for new alerts and for updated ones.
		_log.info("=====Alert with Alert Code: "+iOrdAlert.getAlertCode()+" created for the context: "+iOrdAlert.getContextId()+" =====");
	}

}
