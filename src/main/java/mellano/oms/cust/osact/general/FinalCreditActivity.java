/*
 * Automatic workflow activity that may send a cease request to billing for its order action. Each
 * run first stores the shared billing parameters, session language, billing date and move type
 * through the abstract accessors. It then calls billing only when the
 * `CALL_REFUNDEQUIPMENTCHARGES_API` attribute reads true and the return method is not KE. Before
 * that call, it sets `IS_CEASE_WITHIN_GP` to false in the database. The billing call receives the
 * product, its customer, standalone charges and non-group-level price plans, with this activity
 * passed in twice. The public `...Val` wrappers push message 3009 on failure instead of throwing.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.nform.FulFillmentOptionsAndReturnMethodsUtil;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.BillingSnapshot;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class FinalCreditActivity extends AutomaticActivity {

	private static final Log log = LogManagerFactory.get().find(FinalCreditActivity.class);

	/**
	 * Passed as the last argument to `ceaseSubscriber`; it starts out null.
	 */
	private BillingSnapshot providePartOfOverlappMoveBillingSnapshot = null;

	public FinalCreditActivity() {
		super();
	}

	/**
	 * Looks the entity up by primary key through the data manager.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(FinalCreditActivity.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(FinalCreditActivity.class, pk);
	}

	/**
	 * Abstract accessors for the stored billing date, parameters, language and move type; `run`
	 * fills all four before any billing call.
	 */
	protected abstract Date getbillingDate();
	protected abstract void setbillingDate(Date billingDate);
	protected abstract List getglobalBillingParameters();
	protected abstract void setglobalBillingParameters(List globalBillingParameters);
	protected abstract LanguageCodeTP.LanguageCode getlanguage();
	protected abstract void setlanguage(LanguageCodeTP.LanguageCode language);
	protected abstract MoveDateType getMoveDateType();
	protected abstract void setMoveDateType(MoveDateType moveDateType);

	/**
	 * On an exception it pushes message 3009 and returns null, so null can mean either unset or
	 * failed.
	 */
	public Date getBillingDateVal() {
		try {
			return getbillingDate();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Exceptions are recorded as message 3009 and not rethrown; the caller cannot tell the value
	 * was not stored.
	 */
	public void setBillingDateVal(Date iBillingDate) {
		try {
			setbillingDate(iBillingDate);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	public List getGlobalBillingParametersVal() {
		try {
			return getglobalBillingParameters();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public void setGlobalBillingParametersVal(List parameters) {
		try {
			setglobalBillingParameters(parameters);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	public LanguageCodeTP.LanguageCode getLanguageVal() {
		try {
			return getlanguage();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public void setLanguageVal(LanguageCodeTP.LanguageCode val) {
		try {
			setlanguage(val);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	public static void run(StepInst step) {

		ActivityManager.getInstance().runActivity(step);
	}

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		// Starts as success, so when the attribute is missing, reads false, or the return method
		// is KE, the activity completes successfully without calling billing.
		ErrorCode statusCode = ErrorCode.successCN;
		DynOrderingAtr dynAtr = ((OmOrderActionImpl)getorderActionRef()).getDynAtrByName(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API);
		// These four values are stored on every run, before and regardless of the billing
		// decision.
		setglobalBillingParameters(BillingHooks.getSharedParameters(getorderActionRef()));
		setlanguage(IlSession.getSession().getLanguageCodeVal());
		setbillingDate(BillingHooks.getBillingDate(getorderActionRef()));
		setMoveDateType(retrieveMoveDateType());
		Boolean isCeaseInGP = null;
		String returnMethod = FulFillmentOptionsAndReturnMethodsUtil.getInstance().getReturnMethodFromComponentsBasedOnRM((OmOrderActionImpl)getorderActionRef());
		if(dynAtr!=null){
			// `Boolean.valueOf` gives TRUE only for the text "true" in any case. Null or any other
			// text gives FALSE, so `isCeaseInGP` is never null after this line.
			isCeaseInGP = Boolean.valueOf(dynAtr.getDynAtrValAsString());
			if(isCeaseInGP != null && isCeaseInGP && !ReturnMethodTP.KE.getCode().equals(returnMethod)){
				try {
					// The attribute is cleared before billing is called. A `DataManagerException`
					// from the update skips billing and gives `errorCN`; other exceptions are not
					// caught here.
					updateDynamicAttributeInDB(((OmOrderActionImpl)getorderActionRef()), OmDYNAtrNameImplTP.IS_CEASE_WITHIN_GP, false);
					statusCode = invokingOrderChargeRequest();
				} catch (DataManagerException e) {
					log.info(e.getMessage());
					statusCode = ErrorCode.errorCN;
				}
			}
		}
		
		
		// Only `errorCN` counts as failure; any other code from `ceaseSubscriber` still completes
		// with Success. On `errorCN` the holders are left as the caller passed them.
		if (statusCode != ErrorCode.errorCN) {
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		}

		return statusCode;
	}

	/**
	 * Starts as an error code but is always overwritten by the `ceaseSubscriber` result.
	 * Exceptions from the lookups propagate to `run` uncaught.
	 */
	protected ErrorCode invokingOrderChargeRequest() {
		ErrorCode invokationErrorCode = ErrorCode.errorCN;
		ApTech product = null;
		MlCustomer customer = null;
		List chargeInfos = null;
		List<ApPricePlanImpl> pricePlans = filterOutGroupLevelOffers(getPricePlansFromProduct());
		product = (ApTech) getorderActionRef().getAPITEM_RELVal();
		ApOwnerReference ownerReference = getorderActionRef().getAPITEM_RELVal().getOwner();
		// The customer is resolved from the product's customer id together with the owner
		// reference's root customer id.
		customer = MlCustomer.GetCustomerByIDs(product.getCustomerIdVal(), ownerReference.getrootCustomerID(), null, null);
		chargeInfos = ActivityServices.getInstance().getAllStandaloneChargesForNotify(getorderActionRef().getAPITEM_RELVal(), getorderActionRef());
		invokationErrorCode = BillingInterface.getBillingInstance().ceaseSubscriber(this, getorderActionRef(), product, customer, chargeInfos, pricePlans, this, providePartOfOverlappMoveBillingSnapshot);
		return invokationErrorCode;
	}

	private List<ApPricePlanImpl> getPricePlansFromProduct() {
		List<ApPricePlanImpl> mPricePlanList = null;
		// Takes both active and removed price plans for the order action's main product within
		// this order action.
		mPricePlanList = ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(	getorderActionRef().getAPITEM_RELVal(), getorderActionRef());
		return mPricePlanList;
	}

	/**
	 * Keeps only plans that are not group-level offers, preserving their order. For example, three
	 * plans with one group-level offer yield two.
	 */
	private List<ApPricePlanImpl> filterOutGroupLevelOffers(List<ApPricePlanImpl> pricePlans) {
		List<ApPricePlanImpl> retPricePlans = new ArrayList<ApPricePlanImpl>(pricePlans.size());
		for (ApPricePlanImpl pricePlanImpl : pricePlans) {
			if (!pricePlanImpl.isGroupLevelOffer()) {
				retPricePlans.add(pricePlanImpl);
			}
		}
		return retPricePlans;
	}

	/**
	 * Delegates to `ActivityServicesImpl` and is protected so it can be overridden.
	 */
	protected void updateDynamicAttributeInDB(OmOrderActionImpl orderActionImpl, OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) throws DataManagerException {
		ActivityServicesImpl.getInst().updateDynamicAttributeInDB(orderActionImpl, atrName, value);
	}
	/**
	 * MovedTo for a provide that is part of a move, MovedFrom for a cease that is part of a move,
	 * otherwise null. The provide check is tested first.
	 */
	protected MoveDateType retrieveMoveDateType() {
		MoveDateType moveType = null;
		ApItem mainItem = getorderActionRef().getAPITEM_REL();
		OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		ActionTypeTP.ActionType actionType = getorderActionRef().getOrderTypeNameVal();
		boolean isProvidePartOfMoveOA = oaNameGroup.isProvidePartOfMoveOA(actionType);
		boolean isCeasePartOfMoveOA = oaNameGroup.isCeasePartOfMoveOA(actionType);
		if (isProvidePartOfMoveOA) {
			moveType = BillingHooks.getMoveType(mainItem, MoveDirection.MovedTo);
		} else if (isCeasePartOfMoveOA) {
			moveType = BillingHooks.getMoveType(mainItem, MoveDirection.MovedFrom);
		}
		return moveType;
	}

  @Override
  public String calculateCriteria(ProcessObject processObject) {
    OmOrderActionImpl iOrderAction = (OmOrderActionImpl) processObject;
    String criteria = iOrderAction.getOrderUnitIdVal();
    return criteria;
  }
}
