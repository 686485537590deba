/*
 * Decides whether the assigned products in a request may be voluntarily suspended. inputMapping
 * validates the request and stores its product array. executeImpl reads each product's version
 * history and tests two configured limits: suspensions within a recent window and a minimum active
 * period. outputMapping reports the eligibility flag along with whether the session user's roles
 * allow waiving the checks. The calls must run in that order, because executeImpl reads the array
 * inputMapping stores and outputMapping reports the flag executeImpl clears.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.affiliate.cih.services.order.lib.checkVoluntarySuspendEligibilityInput;
import com.mellano.affiliate.cih.services.order.lib.checkVoluntarySuspendEligibilityOutput;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.orderaction.lib.PendingOAInputDetails;

import java.util.Date;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Fields hold per-call state. isEligibleForVoluntarySuspend starts true and is only ever set to
 * false. isTogetNumberOfDaysFromLatestActiveVersion is set back to true for each product before
 * its versions are examined.
 */
public class CheckVoluntarySuspendEligibilityService extends CihStatelessServiceBase {
    protected static final Log LOG_CN = LogManagerFactory.get().find (CheckVoluntarySuspendEligibilityService.class);
        
    private boolean isEligibleForVoluntarySuspend = true;
    private String notEligibleProducts = null;
    private checkVoluntarySuspendEligibilityInput mServiceInput = null;
    private checkVoluntarySuspendEligibilityOutput mServiceOutput = null;
    /**
     * Filled by inputMapping from the request; executeImpl relies on it being non-null and
     * non-empty.
     */
    private PendingOAInputDetails[] productDetails = null;
    private boolean isTogetNumberOfDaysFromLatestActiveVersion = true;
    
    public checkVoluntarySuspendEligibilityInput getCheckVoluntarySuspendEligibilityInput() {
        return mServiceInput;
    }
    
    public void setCheckVoluntarySuspendEligibilityInput(checkVoluntarySuspendEligibilityInput serviceInput) {
        mServiceInput = serviceInput;
    }
    
    public checkVoluntarySuspendEligibilityOutput getCheckVoluntarySuspendEligibilityOutput() {
        return mServiceOutput;
    }
    
    public void setCheckVoluntarySuspendEligibilityOutput(checkVoluntarySuspendEligibilityOutput mServiceOutput) {
        this.mServiceOutput = mServiceOutput;
    }
    
    /**
     * A missing input, or a null or empty product array, pushes message 461 onto the session stack
     * and throws an InvalidUsageException carrying its text.
     */
    protected void inputMapping() throws CihBaseException {
        if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Enter Method - CheckVoluntarySuspendEligibilityService::inputMapping()");
        }
        
        if(mServiceInput == null) {
            IlMessage msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
        
        productDetails = mServiceInput.getProductDetailsX11();
        if(productDetails == null || productDetails.length == 0) {
            IlMessage msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
        
        if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Exit Method - CheckVoluntarySuspendEligibilityService::inputMapping()");
        }
    }
    
    protected ErrorCode executeImpl() throws CihBaseException {
        if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Enter Method - CheckVoluntarySuspendEligibilityService::executeImpl()");
        }
        
        ErrorCode retCode = ErrorCode.successCN;
        String salesChannel = IlSession.getSession().getsalesChannel();
        // MS and IVR channels return success at once, leaving the eligibility flag at its initial
        // true.
        boolean isMassFlow = SalesChannelImplTP.MS.getCode().equals(salesChannel) || SalesChannelImplTP.IVR.getCode().equals(salesChannel);
        if(isMassFlow) {
            LOG_CN.info("===> Skipping Eligibility Checks for Voluntary Suspend due to Mass Sales Channel");
            return retCode;
        }
        int noOfProducts = productDetails.length;
        // Products are checked in request order, and the loop stops at the first ineligible one,
        // so only one validation message is pushed. The return code stays success either way, and
        // the outcome travels in the output flag.
        for(int i = 0; i < noOfProducts; i++) {
            PendingOAInputDetails productDetail = productDetails[i];
            ListSet allVersions = getAllVersionsOfCurrentProduct(productDetail);
            if(!isEligibleForVoluntarySuspend(allVersions)) {
                isEligibleForVoluntarySuspend = false;
                IlMessage msg = new IlMessage(MsgImpl.VOLUNTARY_SUSPEND_VALIDATION_ERROR);
                IlSession.getSession().getMessageStack().push(msg);
                break;
            }
        }
        
        if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Exit Method - CheckVoluntarySuspendEligibilityService::executeImpl()");
        }
        
        return retCode;
    }
    
    @Override
    protected Object outputMapping() throws CihBaseException 
	{
        if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Enter Method - CheckVoluntarySuspendEligibilityService::outputMapping()");
        }
        
		mServiceOutput = new checkVoluntarySuspendEligibilityOutput();
	    mServiceOutput.setIsEligibleForVoluntarySuspendX11(isEligibleForVoluntarySuspend);
	    // The waiver flag is computed per call from the session user and is reported whatever the
	    // eligibility result.
	    mServiceOutput.setIsUserEligibleToWaiveX11(isUserEligibleToWaiveSuspendChecks());
	    mServiceOutput.setNotEligibleProductsX11(notEligibleProducts);
	    if(LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Exit Method - CheckVoluntarySuspendEligibilityService::outputMapping()");
        }
	   
		return mServiceOutput;
		
    }
    
    private ListSet getAllVersionsOfCurrentProduct(PendingOAInputDetails productDetail) throws CihBaseException
    {
        AssignedProductID apIdObj = null;
        ApItem product = null;
        ErrorCodeHolder statusHolder = new ErrorCodeHolder();
        
        apIdObj = productDetail.getAssignedProductIDX1();
        if (apIdObj == null) {
            IlMessage msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
        
        String apId = EntityIDBaseAssist.getOMSMasterId(apIdObj);
        if (StringUtil.isEmptyOrNull(apId)) {
            IlMessage msg = new IlMessage (461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
        
        // Reads the item as of DateTime.getMaxTime() rather than the current date. A missing id
        // fails earlier with message 461, and a failed lookup fails here with message 388.
        product = ApController.getItemByDate(apId, DateTime.getMaxTime(), statusHolder);
        if (ErrorCode.successCN != statusHolder.value) {
            IlMessage msg = new IlMessage (388);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
        
        return product.getObjVal().getAllVersionsVal();
    }
    
    private boolean isUserEligibleToWaiveSuspendChecks() {
		// The cast assumes the session user is an HrmUserImpl. A null user, or one whose roles
		// lack the WaiveSuspendEligibilityChecks operation, yields false.
		HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
		boolean isEligible = false;
		if(null != user && RoleOperations.isOperationAllowed(user.getmUserRolesVal(), "WaiveSuspendEligibilityChecks")){
			return true;
		}
		return isEligible;
	}
    private boolean isEligibleForVoluntarySuspend(ListSet allVersions)
	{
 
		int numberOfSuspesions = computeNumberOfSuspensions(allVersions);
		int numberOfDays = productIsActiveFrom(allVersions);
		
		int configuredNoOfSuspensions = ConfigItemServicesAffiliate.getIntConfigValueByName("NoOfSuspensionsPerYear");
		int minimumActivePeriod = ConfigItemServicesAffiliate.getIntConfigValueByName("MinimumActivePeriod");
		
		// A product fails when its suspension count reaches the limit or its active days fall
		// short. E.g. with NoOfSuspensionsPerYear 2 and MinimumActivePeriod 30, 1 suspension and
		// 45 days is eligible, but 2 suspensions or 20 days is not.
		return (numberOfSuspesions >= configuredNoOfSuspensions || numberOfDays < minimumActivePeriod) ? false : true;
	}
    
    private int productIsActiveFrom(ListSet allVersions)
	{
    	Date currentDate = DateTime.getDate();
    	// The reset is needed because the field keeps its value from the previous product;
    	// otherwise that product's result would stop this one from falling back to its
    	// active-version date.
    	isTogetNumberOfDaysFromLatestActiveVersion = true;
        Date activeFrom = getNumberOfDaysFromLatestNonActiveVersion(allVersions);
    	
    	int numberOfDays =  DateTime.getDayDiff(currentDate, activeFrom);
    	
    	// The end date of the newest non-active AS version takes precedence. Only when no such
    	// version exists is the start date of the latest active PI or PR version used instead.
    	if(isTogetNumberOfDaysFromLatestActiveVersion){
    		activeFrom = getNumberOfDaysFromLatestActiveVersion(allVersions);
    		numberOfDays =  DateTime.getDayDiff(currentDate, activeFrom);
    	}
    	
    
		return numberOfDays;
	}
	private Date getNumberOfDaysFromLatestActiveVersion(ListSet allVersions) {
		// Walks from the last index down and takes the first active PI or PR version it meets;
		// with none, the current date is returned.
		int maxVersion = allVersions.size()-1;
		ApVersion version;
		Date activeFrom = DateTime.getDate();
		for (int i = maxVersion; i >= 0; i--)
		{
			version =  (ApVersion) allVersions.get(i);
			if(isCOPFlow(version)){
				activeFrom = version.getStartDateVal();
				break;
			}
		}
		return activeFrom;
	}
    
    private Date getNumberOfDaysFromLatestNonActiveVersion(ListSet allVersions) {
		int maxVersion = allVersions.size()-1;
		ApVersion version;
		Date activeFrom = DateTime.getDate();
		for (int i = maxVersion; i >= 0; i--)
		{
			version = (ApVersion) allVersions.get(i);
			// All three must hold: state AS, final status not AC, and header item status not AC.
			// The first match from the end stops the search and clears the flag so the
			// active-version lookup is skipped.
			if(version.getVersionStateVal() == APStateTP.AS && version.getFinalStatusVal() != APStatusTP.AC && version.getVersionHeader().getItemStatusVal() != APStatusTP.AC){
				activeFrom = version.getEndDateVal();
				isTogetNumberOfDaysFromLatestActiveVersion = false;
				break;
			}
		}
		return activeFrom;
	}

	private int computeNumberOfSuspensions(ListSet allVersions)
	{
		int num = 0;
		
		int period = ConfigItemServicesAffiliate.getIntConfigValueByName("ConfigureDaysForSuspensionCheck");
    	
        int maxVersion = allVersions.size()-1;
        ApVersion version;
		Date currentDate = DateTime.getDate();
        Date startDate = null;
        // Scans from the last index back and stops at the first version whose start date falls
        // outside the ConfigureDaysForSuspensionCheck window, so the list must be ordered by start
        // date with the newest last. E.g. versions starting 10, 40 and 400 days ago with a 365-day
        // window: only the first two are examined, and each voluntary suspension among them adds
        // one.
        for (int i = maxVersion; i >= 0; i--)
        {
           version =  (ApVersion) allVersions.get(i);
           startDate = version.getStartDateVal();
           boolean withinPeriod = ActivityServicesImpl.getInst().isDateWithinPeriod(currentDate, startDate, period);
           if(!withinPeriod) break;
           
           if(isVoluntarySuspended(version)){
        	   num++;
           }
        }
        return num;
	}

	private boolean isVoluntarySuspended(ApVersion version)
	{
		// A version without an order action is never counted. A voluntary suspension needs state
		// AS, an SU order action, and SU as both the header item status and the final status.
		OmOrderAction orderActionForVersion = version.getOrderActionVal();
		if(orderActionForVersion == null) return false;
		return ((APStateTP.AS).equals(version.getVersionStateVal()) && (ActionTypeTPImpl.SU).equals(orderActionForVersion.getOrderTypeNameVal()) && (APStatusTP.SU).equals(version.getVersionHeader().getItemStatusVal()) && (APStatusTP.SU).equals(version.getFinalStatusVal()));
	}
	
	private boolean isCOPFlow(ApVersion version)
	{
		// Active means state AS with both the final and header item statuses AC. The order action
		// type must be PI or PR, and a version without an order action never qualifies.
		OmOrderAction orderActionForVersion = version.getOrderActionVal();
		if(orderActionForVersion == null) return false;
		boolean isActive = version.getVersionStateVal() == APStateTP.AS && version.getFinalStatusVal() == APStatusTP.AC && version.getVersionHeader().getItemStatusVal() == APStatusTP.AC;
		boolean isCOP = (ActionTypeTPImpl.PI).equals(orderActionForVersion.getOrderTypeNameVal()) || (ActionTypeTPImpl.PR).equals(orderActionForVersion.getOrderTypeNameVal());
		return isActive && isCOP;
	}
}
