package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.UserProxyOsAffiliate;
import mellano.oms.cust.cih.services.orderingactivities.SearchNegotiatedOffersAndProductsServiceImplImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.exception.CihBaseException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Custom class for SearchNegotiatedOffersAndProductsService
 * 
 */
public class SearchNegotiatedOffersAndProductsServiceImplAffiliate extends
		SearchNegotiatedOffersAndProductsServiceImplImpl 
{
	private static Log log = LogManagerFactory.get().find(SearchNegotiatedOffersAndProductsServiceImplAffiliate.class);

	/** 
	 * Decides whether an offer is removed because of one of its dynamic attributes.
	 * An offer is removed when it is marked as force hidden, or when it is restricted
	 * to an organisation other than the one of the session user.
	 * 
	 * @param dynBillProp - dynamic attribute of the offer
	 * @return true if the offer has to be removed, false otherwise
	 */
	@Override
	protected boolean shouldFilterOfferByDynamicAttributesHook(PcDynBillProp dynBillProp)
	{
		// Starts false, so an offer is kept unless one of the two rules below matches; a null
		// attribute always keeps the offer.
		Boolean shouldRemoveOffer = false;
		
		if (dynBillProp != null){
			// Names and values are compared exactly, case included; ForceHide removes the offer
			// only when its value is exactly "Yes".
			if ("ForceHide".equals(dynBillProp.getPropertyNameVal())){
				if ("Yes".equals(dynBillProp.getValueVal())){
					shouldRemoveOffer = true;
				}
			} else if ("Organisation ID".equals(dynBillProp.getPropertyNameVal())){
				HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
				String organizationId = dynBillProp.getValueVal();
				
				// A null or empty organisation ID puts no restriction on the offer, so every user
				// keeps it.
				if (!ActivityServicesImpl.isStringNullOrEmpty(organizationId)){
					// Any other value keeps the offer only for session users whose organisation ID
					// is the same string.
					if (!user.getOrganizationId().equals(organizationId)){
						shouldRemoveOffer = true;
					}
				}
			}
		}		
		return shouldRemoveOffer;
	}
	
	/**
	 * Overridden method to clear user information from ThreadLocal
	 */
	@Override
	protected void onFinally() {
		// The parent's cleanup runs first; then the on-behalf entries stored by inputMapping are
		// cleared so they do not remain for later work on this thread.
		super.onFinally();
		UserProxyOsAffiliate.clearGeneralStorage();
	}
	/**
	 * This function is overridden to store the roles of the user on whose behalf the CSR
	 * has logged in for the given Order, if such a user exists.
	 * 
	 * @throws CihBaseException
	 */
	@Override
	public void inputMapping() throws CihBaseException {
		super.inputMapping();
		String onBehalfLoginName = null;
		// The order is found by the reference number carried in user data 3 of the search info.
		OmOrderImpl omOrder = (OmOrderImpl) OmOrderImpl.getOrderByOrderRefNum(getSearchInfo().getUserData3());
		DynOrderingAtr onBehalfLoginUserID = omOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.ONBEHALFLOGINNAME);
		
		// Without the on-behalf attribute nothing is stored, so role information exists only for
		// orders placed by a CSR on behalf of a user.
		if (onBehalfLoginUserID != null) {
			onBehalfLoginName = onBehalfLoginUserID.getDynAtrValAsString();
			
			if (log.canLogInfo()) {
				log.info("CSR has logged in on behalf of actual user : " + onBehalfLoginName);
			}
			
			setUserInformationInThreadLocal(getOnBehalfLoginUserRoles(onBehalfLoginName), omOrder.getOrderUnitIdVal());
		}
	}
	
	/**
	 * This method sets the information of the user logged in on behalf of another user as well as the roles of that user in the thread local general storage.
	 * 
	 * @param onBehalfLoginUserRoles
	 * @param orderId
	 */
	protected void setUserInformationInThreadLocal(List<String> onBehalfLoginUserRoles, String orderId) {
		Map generalStorage = UserProxyOsAffiliate.getGeneralStorage();
		// The key is the order unit ID, an underscore and the session user ID, e.g. order 1001 and
		// user 42 give "1001_42". ONBEHALF_USER_ORDER_INFO holds this key, so a reader needs two
		// lookups to reach the roles.
		StringBuffer threadLocalMapKey = new StringBuffer(orderId).append("_").append(IlSession.getSession().getUserId());
		generalStorage.put(UserProxyOsAffiliate.ONBEHALF_USER_ORDER_INFO, threadLocalMapKey.toString());
		generalStorage.put(threadLocalMapKey.toString(), onBehalfLoginUserRoles);
	}
	
	/**
	 * Retrieves roles associated with the user who has logged in on behalf of another user.
	 * 
	 * @param onBehalfLoginName
	 * @return List<String> onBehalfLoginUserRoles
	 */
	private List<String> getOnBehalfLoginUserRoles(String onBehalfLoginName) {
		if (onBehalfLoginName != null) {
			HrmUserImpl userImpl = null;
			HrmUserHolder userHolder = new HrmUserHolder(null);
			UserLogin userLogin = UserLogin.New(onBehalfLoginName, null);
			ErrorCode status = HrInterface.getHrInstance().getUserInfo(userLogin, userLogin, userHolder);
			
			// Any status other than errorCN is taken as a found user, and the holder's value is
			// read.
			if (status != ErrorCode.errorCN) {
				userImpl = (HrmUserImpl)userHolder.value;
				return  userImpl.getmUserRolesVal();
			}
		}
	
		// A null login name or a failed lookup gives an empty, immutable list instead of null.
		return Collections.<String>emptyList();
	}
}
