/*
 * Builds the outgoing product transformation request and order for one order action. mapAttributes
 * is the entry point. It first updates technical product data in the order action. It then maps
 * the order into a ProductTransformationRequest and an Order through two named data maps,
 * switching the session mapping context for each, and fills the affiliate, market and shared sync
 * criteria fields. Callers read these fields back through the getters afterwards. setResendFlag
 * writes into the request, so mapAttributes (or setMProductTransformationRequest) must run before
 * it.
 */
package mellano.oms.cust.aif.consumer;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.TransformationTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.ProductTransformation;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.osmediation.InterfaceMappingContext;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.Iterator;

public class NotifyESBRequest {

    private ProductTransformationRequest mProductTransformationRequest;
    private Order mOrder;
    private OmOrderAction mInputOA;
    private String mAffiliate;
    private String mMarket;
    private String mSharedSynchCriteria;
    /**
     * Only the getter and setter touch this array; mapAttributes neither fills nor clears it.
     */
    private CrossProductDiscount[] crossProductDiscounts;

    public CrossProductDiscount[] getCrossProductDiscounts() {
		return crossProductDiscounts;
	}

	public void setCrossProductDiscounts(
			CrossProductDiscount[] crossProductDiscounts) {
		this.crossProductDiscounts = crossProductDiscounts;
	}

	/**
	 * Only stores the order action; nothing is mapped until mapAttributes is called.
	 */
	public NotifyESBRequest(OmOrderAction inputOA){
        this.mInputOA = inputOA;
    } 

    /**
     * Returns successCN or errorCN. Mapping exceptions are pushed onto the session message stack
     * instead of being thrown.
     */
    public ErrorCode mapAttributes(){
        ErrorCode status = ErrorCode.successCN;

        // A new request replaces any earlier one on each call, and it is created before the try,
        // so the request is non-null even when mapping later fails.
        mProductTransformationRequest = new ProductTransformationRequest();


        // The session's current XML mapping context is kept here so it can be put back once
        // mapping ends.
        XmlDataStoreManager oldcontext = (XmlDataStoreManager) IlSession.getSession().getXmlMappingContext();
        try {

            // The session's mapping context must name the interface before the data map of the
            // same name is found and applied.
            InterfaceMappingContext context = new InterfaceMappingContext();
            context.setInterfaceName("OmOrderImpl_ProductTransformationRequest");
            IlSession.getSession().setMappingContext(context);
            // This early return still runs the finally block, so the old context is restored.
            // mOrder, affiliate and market are not set on this path.
            if (updateBPTDataInOA() == ErrorCode.errorCN)
                return ErrorCode.errorCN;
            DataMap dm = DataMap.find("OmOrderImpl_ProductTransformationRequest");
            // Maps the order owned by the order action into the request, in the
            // business-to-intermediate direction.
            dm.mapAllNoChecks((OmOrderImpl)mInputOA.getorder(), mProductTransformationRequest, Direction.bizToIntermediateCN);

            mOrder = new Order();
            // The same context object is reused with the second interface name and installed on
            // the session again before the order map runs.
            context.setInterfaceName("xmlOrder");
            IlSession.getSession().setMappingContext(context);
                DataMap dm_order = DataMap.find("xmlOrder");
                dm_order.mapAllNoChecks(mInputOA.getorder(), mOrder, Direction.bizToIntermediateCN);
                // Affiliate and market come from the activity services instance, not from the
                // mapped order.
                mAffiliate = ActivityServicesImpl.getInst().getAffiliateCode();
                mMarket = ActivityServicesImpl.getInst().getAffiliateMarketCode();
            
            // Every mapped product transformation gets type RE here, overwriting whatever the data
            // map set.
            Iterator iter = getMProductTransformationRequest().getProductTransformation().iterator();
            while (iter.hasNext()){
                ProductTransformation producttransformation=(ProductTransformation)iter.next();
                     producttransformation.settransformationType(TransformationTypeTP.RE.getCode());
            }

            DynOrderingAtr synchCritAtr = null;
            // The dynamic attribute is only looked up on OmOrderActionImpl. For other types, or
            // when the attribute is absent, mSharedSynchCriteria keeps its previous value (null on
            // a first call).
            if (mInputOA instanceof OmOrderActionImpl)
                synchCritAtr = ((OmOrderActionImpl) mInputOA).getDynAtrByName(OmDYNAtrNameImplTP.SHARED_SYNC_CRITERIA);
            if (synchCritAtr != null)
                mSharedSynchCriteria = synchCritAtr.getDynAtrValAsString();

        } catch (DataMapException dataMapException) {
            // Message 3009 carries the mapping exception. Fields assigned before the failure keep
            // their values.
            IlMessage msg = new IlMessage(3009, dataMapException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } finally {
            // Runs on success, early return and exception alike, putting back the context saved
            // before mapping.
            IlSession.getSession().setXmlMappingContext(oldcontext);
        }

        return status;
    }

        
    public Order getMOrder() {
        return mOrder;
    }

    public void setMOrder(Order order) {
        this.mOrder = order;
    }

    public ProductTransformationRequest getMProductTransformationRequest() {
        return mProductTransformationRequest;
    }

    public void setMProductTransformationRequest(ProductTransformationRequest productTransformationRequest) {
        this.mProductTransformationRequest = productTransformationRequest;
    }

    public String getAffiliate() {
        return mAffiliate;
    }

    public void setAffiliate(String affiliate) {
        this.mAffiliate = affiliate;
    }

    public String getMarket() {
        return mMarket;
    }

    public void setMarket(String market) {
        this.mMarket = market;
    }

    public String getSharedSynchCriteria() {
        return mSharedSynchCriteria;
    }

    public void setSharedSynchCriteria(String sharedSynchCriteria) {
        this.mSharedSynchCriteria = sharedSynchCriteria;
    }

    /**
     * Turns the flag into the strings "Yes" or "No" on the request; the request must already
     * exist.
     */
    public void setResendFlag(boolean isActivityInResendMode) {
        if (isActivityInResendMode)
            mProductTransformationRequest.setresendFlag("Yes");
        else
            mProductTransformationRequest.setresendFlag("No");
    
    }

    /**
     * @return ErrorCode errorCode
     * Updates the components of wireless, standalone and wireline TFI offers
     * in the order action before the order is mapped.
     */
    private ErrorCode updateBPTDataInOA() {
        ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
        ApVersion ver = null;
        // Gathers every version of the order action; only ApTechImpl versions are acted on below.
        ListSet allVersions = ApController.getAllVersions(mInputOA, oStatusHolder);
        Iterator _iter = allVersions.iterator();
        ErrorCode errorCode = null;

        while(_iter.hasNext())
    	{
            ver = (ApVersion)_iter.next();

            if(ver instanceof ApTechImpl)
            {
                ApTechImpl apItem = (ApTechImpl)ver;

                // Wireless or standalone offers are tested first, so an offer that also passes the
                // wireline TFI test only gets updateComponent.
                if(SapUtils.isWirelessOffers(apItem,true)||SapUtils.isStandaloneOffer(apItem)){
                    errorCode = apItem.updateComponent(mInputOA,apItem);
                    // The first error stops the loop. Later versions stay unupdated, while updates
                    // already made stay in place.
                    if(errorCode==ErrorCode.errorCN){
                        return errorCode;
                    }
                }
                else if(SapUtils.isWirelineTFIOffer(apItem)){
                    errorCode = apItem.updateTFIComponentAttributes(mInputOA,apItem);
                    if(errorCode==ErrorCode.errorCN){
                        return errorCode;
                    }
                }
            }
    	}

        // Also reached when there are no versions or none are ApTechImpl.
        return ErrorCode.successCN;
    }
	
    
    
}
