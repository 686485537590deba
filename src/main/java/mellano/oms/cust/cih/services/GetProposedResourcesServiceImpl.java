/*
 * Customizes how logical resources are proposed for an order action. inputMapping reshapes the
 * list of resources to release according to the AP item's MSISDN attribute and the length of the
 * list. It then delegates to the parent mapping and records any requested activity code in
 * activityForPropose, which getActivityNameForPropose later decodes. preGetAvailableResourcesHook
 * sets the pool and AP ID on the resource search.
 */
package mellano.oms.cust.cih.services;

import mellano.oms.cih.services.orderingactivities.GetProposedResourcesService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.Initializer;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetProposedResourcesServiceImpl extends
		GetProposedResourcesService {
	ResourceActivityNameTP.ResourceActivityName activityForPropose = null;

	public void setActivityForPropose(ResourceActivityNameTP.ResourceActivityName activityForPropose) {
		this.activityForPropose = activityForPropose;
	}

	public ResourceActivityNameTP.ResourceActivityName getActivityForPropose() {
		return this.activityForPropose;
	}

	protected String getActivityNameForUnlock() {
		return mellano.oms.cust.infra.domains.ResourceActivityNameTP.UL.getDecode(IlSession.getSession()
				.getLocale());

	}

	@Override
	protected void inputMapping() throws CihBaseException {
		String atrMSISDN = null;
		String updatedMSISDN = null;
		ApTechImpl apItem =null;
		// The order action is found by its master ID, and only the first match is used. Its AP
		// item supplies the MSISDN attribute and the current service ID compared below.
		OrderActionID orderActionID = this.getProposedResourcesInput()
				.getOrderActionID();
		if(orderActionID!=null){
			String oaID= EntityIDBaseAssist.getOMSMasterId(orderActionID);
			List<OmOrderAction>oaList=OmOrderAction.getOrderActionByOUId(oaID);
			OmOrderAction orderAction= oaList.get(0);
			apItem = (ApTechImpl)orderAction.getAPITEM_RELVal();
		}
		if(apItem!=null){
			atrMSISDN = apItem.getAttribute("MSISDN");
			updatedMSISDN = apItem.getserviceId();
		}
		LogicalResource relResArr[] = this.getProposedResourcesInput()
				.getProposedResourcesListForRelease();
		// Without an order action ID nothing is released. With two release entries and a non-null
		// MSISDN attribute, the three branches below cover every case (unknown, equal to the
		// service ID, or different), so such a list is always emptied. Three entries pass through
		// unchanged and more than three are deduplicated. Any other list is left as received,
		// including a two-entry list when the attribute is null.
		if (orderActionID == null) {
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					new LogicalResource[0]);
		}
		else if(atrMSISDN !=null && !"unknown".equalsIgnoreCase(atrMSISDN) && atrMSISDN.equals(updatedMSISDN)&&  relResArr!=null && relResArr.length==2){
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					new LogicalResource[0]);
		}else if(atrMSISDN !=null && "unknown".equalsIgnoreCase(atrMSISDN) &&relResArr!=null && relResArr.length==2){
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					new LogicalResource[0]);
		}else if(atrMSISDN !=null && !"unknown".equalsIgnoreCase(atrMSISDN) &&!atrMSISDN.equals(updatedMSISDN)&&  relResArr!=null && relResArr.length==2){
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					new LogicalResource[0]);
		}
		else if (relResArr != null && relResArr.length == 3)
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					relResArr);

		else if (relResArr != null && relResArr.length > 3) {

			relResArr = removeDuplicates(relResArr);
			this.getProposedResourcesInput().setProposedResourcesListForRelease(
					relResArr);
		}

		super.inputMapping();
			// The activity code is resolved through the custom ResourceActivityNameTP domain after
			// the parent mapping has run. An empty code leaves activityForPropose unchanged.
			if (!UtilsImpl.getInstance().isEmpty(
					this.getProposedResourcesInput().getActivityForResourceX9()))
				activityForPropose = (ResourceActivityNameTP.ResourceActivityName) (Object) mellano.oms.cust.infra.domains.ResourceActivityNameTP.def
						.findByCode(this.getProposedResourcesInput()
								.getActivityForResourceX9());

	}

	/**
	 * Deduplication goes through a HashSet, so it relies on LogicalResource equality and does not
	 * keep the input order. For example, five entries that hold two equal pairs come back as three
	 * entries.
	 */
	private LogicalResource[] removeDuplicates(LogicalResource relResArr[]) {
		int length = relResArr.length;
		Set<LogicalResource> set = new HashSet<LogicalResource>(
				Arrays.asList(relResArr));
		relResArr = new LogicalResource[length];
		LogicalResource[] temp = new LogicalResource[set.size()];
		set.toArray(temp);
		return temp;

	}

	@Override
	protected String getActivityNameForPropose() {
		if (activityForPropose == null)
			return super.getActivityNameForPropose();
		return activityForPropose.getDecode(IlSession.getSession().getLocale());
	}

	protected void preGetAvailableResourcesHook(SnCriteria criteria,
			DispResource resource) {
		// The configured GenericPoolId is the default pool. For sales channels other than SS, it
		// is replaced by the pool found for the order action's AP item when that lookup returns
		// non-null, and the AP ID is set too. For SS, or without an order action ID, only the
		// default pool is applied.
		resource.setpoolid(ConfigItemServices
				.getConfigValueByName("GenericPoolId"));
		String salesChannel = IlSession.getSession().getSalesChannel();
		String apId=null;
		if (!SalesChannelImplTP.SS.getCode().equals(salesChannel)) {
		OrderActionID orderActionID = this.getProposedResourcesInput()
				.getOrderActionID();
			if(orderActionID !=null){
			String oaID = EntityIDBaseAssist.getOMSMasterId(orderActionID);
			List<OmOrderAction>oaList=OmOrderAction.getOrderActionByOUId(oaID);
			OmOrderAction orderAction= oaList.get(0);
			ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
			String poolId = SRMUtilsImpl.getInstance().retrievePoolIdByApItem(apItem);
			if (poolId != null)
				resource.setpoolid(poolId);
			apId = orderAction.getAPITEM_RELVal().getAPId();
			}
		 if (null != apId)
				resource.setapID(apId);	
		}
	}

	/**
	 * Turns an "operation;pattern" string into a match expression: "startWith;123" becomes "123%",
	 * "contain;123" becomes "%123%" and "notEqual;123" becomes "!=123". A pattern longer than the
	 * maximum number length is cut to one character less than that maximum and IsExternal is
	 * cleared, so with a maximum of 10 a 12-character pattern keeps its first 9. For "equal", only
	 * a pattern of exactly the maximum length replaces the input. Otherwise, as for an unknown
	 * operation, the input is returned as given. Null yields null, and a non-null input must
	 * contain a semicolon or substring throws.
	 */
	private String makePattern(String iPattern) {
		String copy_iPattern = iPattern;
		int maxNumberLength = Initializer.getmaxNumberLength();
		IsExternal = true;
		if (copy_iPattern != null) {
			String iOper = copy_iPattern.substring(0, iPattern.indexOf(";"));
			String patternString = copy_iPattern.substring(iPattern
					.indexOf(";") + 1);
			if ((patternString != null)
					&& (patternString.length() > maxNumberLength)) {
				patternString = patternString.substring(0,
						maxNumberLength - 1);
				IsExternal = false;
			}
			if (iOper.equals("startWith")) {
				copy_iPattern = patternString + "%";
			} else if (iOper.equals("endWith")) {
				copy_iPattern = "%" + patternString;
			} else if (iOper.equals("contain")) {
				copy_iPattern = "%" + patternString + "%";
			} else if (iOper.equals("equal")) {
				if (patternString != null)
					if ((patternString.length() >= maxNumberLength)
							&& (patternString.length() <= maxNumberLength))
						copy_iPattern = patternString;
					else
						IsExternal = false;
			} else if (iOper.equals("notEqual")) {
				copy_iPattern = "!=" + patternString;
			}
		}
		return copy_iPattern;
	}

}
