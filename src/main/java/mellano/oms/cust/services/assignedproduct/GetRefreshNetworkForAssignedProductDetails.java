/*
 * Builds the refresh-network response for one assigned product. executeImpl takes the configured
 * refresh-network entries and keeps those whose plan type, service type and CSR roles match the
 * product's main item and the session user. It then decides whether the option is enabled and
 * stores the results in the output field, which outputMapping returns. The input holder must be
 * set before executeImpl runs, because both helper methods read the order action id from it and
 * each one looks up the main item separately. When no entry matches, a single placeholder entry
 * carrying a language-dependent prompt is returned.
 */
package mellano.oms.cust.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ProtectableList;
import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.RefreshNetworkBO;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.refreshnetwork.RefreshNetworkInternalService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetRefreshNetworkInput;
import com.mellano.cih.services.orderingactivities.lib.GetRefreshNetworkOutput;
import com.mellano.cih.services.orderingactivities.lib.RefreshNetwork;

import java.util.ArrayList;
import java.util.List;

public class GetRefreshNetworkForAssignedProductDetails extends CihStatelessServiceBase
{
	private GetRefreshNetworkInput getRefreshNetworkInput;
	private GetRefreshNetworkOutput getRefreshNetworkOutput;
	/**
	 * The logger is looked up under RefreshNetworkInternalService, so this service's messages
	 * appear under that class's logger.
	 */
	protected static final Log log = LogManagerFactory.get().find(RefreshNetworkInternalService.class);

	/**
	 * @return the getRefreshNetworkInput
	 */
	public GetRefreshNetworkInput getGetRefreshNetworkInput() {
		return getRefreshNetworkInput;
	}

	/**
	 * @param getRefreshNetworkInput the getRefreshNetworkInput to set
	 */
	public void setGetRefreshNetworkInput(GetRefreshNetworkInput getRefreshNetworkInput) {
		this.getRefreshNetworkInput = getRefreshNetworkInput;
	}

	/**
	 * @return the getRefreshNetworkOutput
	 */
	public GetRefreshNetworkOutput getGetRefreshNetworkOutput() {
		return getRefreshNetworkOutput;
	}

	/**
	 * @param getRefreshNetworkOutput the getRefreshNetworkOutput to set
	 */
	public void setGetRefreshNetworkOutput(GetRefreshNetworkOutput getRefreshNetworkOutput) {
		this.getRefreshNetworkOutput = getRefreshNetworkOutput;
	}

	/**
	 * Intentionally empty; the input arrives through setGetRefreshNetworkInput before execution.
	 */
	@Override
	protected void inputMapping() throws CihBaseException
	{
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {

		log.info("GetRefreshNetworkForAssignedProductDetails ------>>>---------ExecuteImpl()");
		ErrorCode errorCode = ErrorCode.successCN;
		getRefreshNetworkOutput = (GetRefreshNetworkOutput) Factory.create(GetRefreshNetworkOutput.class);
		List<RefreshNetworkBO> refreshNetworkList = AmxInitializer.getInstance().getRefreshNetworkList();
		List<RefreshNetwork> refreshNetworkDescList = getActivityDescFromRefreshNetworkBPT(refreshNetworkList);
		// The flag is computed before any placeholder is added, and isToEnableRefreshNetwork
		// requires a non-empty list, so a placeholder on its own never enables the option.
		boolean isEnableRN = isToEnableRefreshNetwork(refreshNetworkDescList);
		if(null == refreshNetworkDescList || refreshNetworkDescList.isEmpty())
		{
			RefreshNetwork refreshNetwork = new RefreshNetwork();
			// A session language code of exactly "ES" gets the Spanish prompt; every other
			// language gets the English one.
			if("ES".equals(IlSession.getSession().getlanguageCode().getCode())){
				refreshNetwork.setRefreshNetworkX11("Favor Seleccionar");
			}
			else{
				refreshNetwork.setRefreshNetworkX11("Please Select");
			}
			refreshNetworkDescList.add(refreshNetwork);
		}
		getRefreshNetworkOutput.setRefreshNetworkIndX11(isEnableRN);
		// The wait time is passed on as the raw configuration string, without parsing.
		getRefreshNetworkOutput.setGapTimeX11(ConfigItemServicesAffiliate.getConfigValueByName("RefreshNetworkWaitTime"));
		getRefreshNetworkOutput.setRefreshNetworkListX11(refreshNetworkDescList.toArray(new RefreshNetwork[refreshNetworkDescList.size()]));
		
		return errorCode;
	}

	private boolean isToEnableRefreshNetwork(List<RefreshNetwork> refreshNetworkDescList)
	{
		ListHolder list = new ListHolder();
		// The main item is looked up as of the current date, with the input's order action id
		// passed as the service id argument.
		ApTechImpl.getMainAPITEMbyServiceId(getRefreshNetworkInput.getOrderActionIdX11(), DateTime.getDate(), list);
		boolean isWireline = false;
		boolean isWireless = false;
		String status = null;
		// With no item found, both line-of-business flags stay false, so validLOB is false and the
		// short-circuit in the return stops before status is read.
		if(list.getValue()!=null && !((List)list.getValue()).isEmpty()){
			ApTechImpl apItem = (ApTechImpl)((ProtectableList)list.getValue()).get(0);
			status = apItem.getStatus();
			isWireline = apItem.isWireline();
			isWireless = apItem.isWireless();
		}
		String lob = ConfigItemServicesAffiliate.getConfigValueByName("RefreshNetworkLOB");
		boolean validLOB = allowRefreshNetworkByLOB(lob, isWireline, isWireless);
		String enableRN = ConfigItemServicesAffiliate.getConfigValueByName("IsToEnableRefreshNetwork");
		// All four conditions must hold: the config flag equals "True" ignoring case, at least one
		// description matched, the line of business is allowed, and the item status is "AC".
		return (enableRN.equalsIgnoreCase("True") 
				&& refreshNetworkDescList!= null && !refreshNetworkDescList.isEmpty()
				&& validLOB && status.equalsIgnoreCase("AC"));			
	}

	/**
	 * lob is a semicolon-separated list of tokens. For example, "WRLN;WLSM" with a wireless item
	 * matches on the second token and returns true, while "WRLN" alone with a wireless-only item
	 * returns false.
	 */
	private boolean allowRefreshNetworkByLOB(String lob, boolean isWireline, boolean isWireless)
	{
		String[] lobList = lob.split(";");
		for (String attr : lobList)
		{
			if((("WRLN".equalsIgnoreCase(attr) && isWireline) || 
					("WLSM".equalsIgnoreCase(attr) && isWireless))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an empty list rather than null when the item, its order action, the relation or the
	 * offer is missing.
	 */
	private List<RefreshNetwork> getActivityDescFromRefreshNetworkBPT(List<RefreshNetworkBO> refreshNetworkList)
	{
		ListHolder list = new ListHolder();
		ApTechImpl.getMainAPITEMbyServiceId(getRefreshNetworkInput.getOrderActionIdX11(), DateTime.getDate(), list);
		List<RefreshNetwork> descList = new ArrayList<RefreshNetwork>();
		if(list.getValue()!=null && !((List)list.getValue()).isEmpty())
		{
			ApTechImpl apItem = (ApTechImpl)((ProtectableList)list.getValue()).get(0);
			OmOrderActionImpl omOrderAction = apItem.getOrderActionForRuleExp();
			if(omOrderAction!=null && omOrderAction.getAPITEM_RELVal()!=null && 
					omOrderAction.getAPITEM_RELVal().getOffer()!=null)
			{
				// The plan type is read from the "Plan Type" dynamic billing property of the
				// offer's catalog item.
				String planType = omOrderAction.getAPITEM_RELVal().getOffer().
						getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
				String serviceType = omOrderAction.getServiceType();
				IlSession session = IlSession.getSession();
				HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
				List<String> roleIdList = user.getmUserRolesVal();
				for(RefreshNetworkBO refreshNetworkBO:refreshNetworkList)
				{
					// An entry's CSR role field is semicolon-separated, and matching any one role
					// is enough; for example, "R1;R2" is valid for a user holding only R2.
					String[] csrRole = refreshNetworkBO.getCSRRole().split(";");
					boolean isCsrRoleValid = false;
					for(String role:csrRole){
						if(roleIdList.contains(role)){
							isCsrRoleValid = true;
						}
					}
					// Plan type and service type are both compared ignoring case, and all three
					// conditions are needed to add the entry's description.
					if((refreshNetworkBO.getPlanType().equalsIgnoreCase(planType)) 
							&& (refreshNetworkBO.getServiceType().equalsIgnoreCase(serviceType)) && isCsrRoleValid){
						RefreshNetwork refreshNetwork = new RefreshNetwork();
						refreshNetwork.setRefreshNetworkX11(refreshNetworkBO.getDescription());
						descList.add(refreshNetwork);
					}
				}
			}
		}
		return descList;
	}

	/**
	 * Returns whatever executeImpl stored, so it is null if execution never ran.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException 
	{
		return getRefreshNetworkOutput;
	}
}
