/*
 * Builds a price quote for one catalog offer for an existing customer and returns the quote totals
 * along with plan details. inputMapping loads the offer definition. executeImpl validates the
 * request, configures an implemented offer, applies the request's attributes and runs the quote
 * service. outputMapping turns mQuoteOutput or mErrorMsg into the response. State passes between
 * these steps only through fields, so they must run in that order. Every error return from
 * executeImpl leaves mErrorMsg set, and that field decides whether the response carries totals or
 * a failure.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.cih.services.orderingactivities.GetQuoteForOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MassDetails;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.customerprofile.lib.CustomerProfile;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileRef;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoInput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput;
import com.mellano.ordering.services.base.BusinessServiceBase;
import com.mellano.services.cust.wapservices.GetWAPQuotationRequest;
import com.mellano.services.cust.wapservices.GetWAPQuotationResponse;
import com.mellano.services.cust.wapservices.PlanInfo;
import com.mellano.services.cust.wapservices.QuoteInfo;
import com.mellano.services.cust.wapservices.ResponseFailure;

/**
 * This service will return the quoted price for the WAP offer service. It will
 * call the GetQuoteForOrder service.
 * 
 * @file GetWAPQuotationService.java
 */

@SuppressWarnings("deprecation")
public class GetWAPQuotationService extends BusinessServiceBase {

    private static Log _log = LogManagerFactory.get().find(GetWAPQuotationService.class);
    private GetWAPQuotationRequest mRequest;
    private GetWAPQuotationResponse mResponse = null;

    /**
     * Null when the request has no offer ID or the catalog lookup threw; validateInput turns
     * either case into an error.
     */
    protected ProductOfferDefinition mOfferDef = null;
    protected ImplementedOffer mImplementedOffer = null;
    protected MassServicesImpl mMassServices = null;
    protected MlCustomerPHDImpl mCustomer = null;
    /**
     * Message returned to the caller; when non-null, outputMapping sends only a failure. Caught
     * exceptions push message 3009 onto the session stack separately from this field.
     */
    protected IlMessage mErrorMsg = null;
    /**
     * Set only when the quote service returns without throwing.
     */
    protected RetrieveQuoteInfoOutput mQuoteOutput = null;
    protected WAPServices mWapServices = null;

    /**
     * Get the variable mRequest<br>
     * 
     */
    public GetWAPQuotationRequest getRequest() {
        return this.mRequest;
    }

    /**
     * Set the variable mRequest to the value passed in<br>
     * 
     * @param iRequest
     *            the value to set in the variable mRequest
     */
    public void setRequest(GetWAPQuotationRequest iRequest) {
        this.mRequest = iRequest;
    }

    /**
     * Get the variable mResponse<br>
     * 
     */
    public GetWAPQuotationResponse getResponse() {
        return this.mResponse;
    }

    /**
     * Set the variable mResponse to the value passed in<br>
     * 
     * @param iResponse
     *            the value to set in the variable mResponse
     */
    public void setResponse(GetWAPQuotationResponse iResponse) {
        this.mResponse = iResponse;
    }

    protected void inputMapping() throws Exception {
        mWapServices = WAPServices.getInstance();

        mMassServices = (MassServicesImpl) MassServicesImpl.create();

        // A lookup failure is logged and pushed as message 3009 but not rethrown, so processing
        // continues with mOfferDef null.
        try {
            if ((mRequest != null) && (!Utils.isNullOrEmpty(this.mRequest.getOffer_IDX9()))) {
                mOfferDef = mMassServices.getCatalogOfferDef(this.mRequest.getOffer_IDX9());
            }
        }
        
        catch (Exception ex) {
        	logError("ERROR: GetWAPQuotationService.inputMapping(), Can not retrieve catalog offer definition.");
        	IlMessage exceptionMsg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(exceptionMsg);
            mOfferDef = null;
        }
    }

    /**
     * Runs validation, implemented-offer creation, attribute population and quoting in that order,
     * stopping at the first failure. Success requires a quote with non-null totals, which
     * outputMapping reads without further checks.
     */
    protected ErrorCode executeImpl() throws Exception {
        ErrorCode status = null;

        status = validateInput();

        if (status == ErrorCode.successCN) {
            status = createImplementedOffer();
            if (status == ErrorCode.successCN && mImplementedOffer != null) {
            	// Applies the request's attribute configuration and commitment indication to the
            	// offer's child products before quoting, since createQuoteInput sends this same
            	// offer.
            	mWapServices.populateAttributesOnImplOfferRec(mImplementedOffer.getChildImplementedProducts(), getRequest().getAttributeConfigurationX9(), getRequest().getCommitment_IndicationX9());

                status = getProductQuote();
                if (status == ErrorCode.successCN && mQuoteOutput != null && mQuoteOutput.getQuoteTotals() != null) {
                    return ErrorCode.successCN;
                } else {
                	logError("GetWAPQuotationService:executeImpl() Error occurred while calling GetQuoteForOrderService.");
                	// Both internal failures report the generic message 3095 to the caller; any
                	// exception details appear only on the session stack.
                	mErrorMsg = new IlMessage(3095);
                    return ErrorCode.errorCN;
                }
            } else {
            	logError("GetWAPQuotationService:executeImpl() Error occurred while trying to retrieve implemented product.");
            	mErrorMsg = new IlMessage(3095);
                return ErrorCode.errorCN;
            }
        } else {
        	logError("GetWAPQuotationService:executeImpl() Failed to validate service request parameters.");
            return ErrorCode.errorCN;
        }
    }

    protected Object outputMapping() throws Exception {
        PlanInfo planInfo = null;
        QuoteInfo quoteInfo = null;
        mResponse = new GetWAPQuotationResponse();

        // Returning here matters because mQuoteOutput may be null after a failure.
        if (mErrorMsg != null) {
            mResponse.setResponse_FailureX9(pupolateResponseFailureObject());
            return mResponse;
        }

        quoteInfo = new QuoteInfo();
        quoteInfo.setTotalOCX9(mQuoteOutput.getQuoteTotals().getTotalOC());
        quoteInfo.setTotalRCX9(mQuoteOutput.getQuoteTotals().getTotalRC());
        quoteInfo.setTaxOCX9(mQuoteOutput.getQuoteTotals().getTaxTotalOC());
        quoteInfo.setTaxRCX9(mQuoteOutput.getQuoteTotals().getTaxTotalRC());
        mResponse.setQuote_infoX9(quoteInfo);

        // Plan details come from the offer definition, not from the quote.
        planInfo = mWapServices.getPlanInfo(mOfferDef);
        mResponse.setPlanInfoX9(planInfo);

        return mResponse;
    }

    /**
     * The first failed check sets mErrorMsg and returns errorCN. For example, a request whose
     * offer ID is present but whose catalog lookup failed passes the offer-ID check and fails as
     * not salable with message 1000420.
     */
    protected ErrorCode validateInput() {
        IlMessage errorMsgCommonAtrributes = null;
        StringHolder msgHolder = new StringHolder();

        // The locale check comes before the request null check, so a missing context is reported
        // even when the request is null.
        if (getOrderingContext() == null || Utils.isNullOrEmpty(getOrderingContext().getLocaleString())) {
        	logError("ProvideWAPOrderService.validateInput() Locale String attribute on the OrderingContext is null.");
        	mErrorMsg = new IlMessage(576, "LocaleString");
			return ErrorCode.errorCN;
        }

        if (mRequest == null) {
        	logError("GetWAPQuotationServices.validateInput() Request object is null.");
        	mErrorMsg = new IlMessage(576, "Request");
            return ErrorCode.errorCN;
        }
        if (Utils.isNullOrEmpty(getRequest().getSale_ChannelX9())) {
        	logError("GetWAPQuotationServices.validateInput() Sales Channel is null or empty and it is mandatory in the request.");
        	mErrorMsg = new IlMessage(576, "Sales Channel");
            return ErrorCode.errorCN;
        }
        
        if (Utils.isNullOrEmpty(getRequest().getCBP_IDX9())) {
        	logError("GetWAPQuotationServices.validateInput() Customer Id is null or empty and it is mandatory in the request.");
        	mErrorMsg = new IlMessage(1000034);
            return ErrorCode.errorCN;
        }
        
        mCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(this.getRequest().getCBP_IDX9());
        if(mCustomer == null){
        	logError("GetWAPQuotationServices.validateInput() Customer Id not valid in CRM.");
        	mErrorMsg = new IlMessage(1000034);
            return ErrorCode.errorCN;
        }
        
        if (Utils.isNullOrEmpty(mRequest.getOffer_IDX9())) {
        	logError("GetWAPQuotationServices.validateInput() Request Offer Id is null or empty");
        	mErrorMsg = new IlMessage(576, "Offer Id");
            return ErrorCode.errorCN;
        }

        if (mOfferDef == null || !mOfferDef.isSalable(null)) {
        	logError("GetWAPQuotationServices.validateInput() Request Offer Id is not salable.");
        	mErrorMsg = new IlMessage(1000420);
            return ErrorCode.errorCN;
        }

        // validateCommonParameters returns the message for the caller and fills msgHolder with the
        // text logged below.
        errorMsgCommonAtrributes = mWapServices.validateCommonParameters(mRequest.getAttributeConfigurationX9(), msgHolder);

        if (errorMsgCommonAtrributes != null) {
        	logError(msgHolder.value);
        	mErrorMsg = errorMsgCommonAtrributes;
            return ErrorCode.errorCN;
        }
        
        // At least one of the two numbers must be set; a request with both set passes.
        if (Utils.isNullOrEmpty(getRequest().getAttributeConfigurationX9().getMSISDNX9()) &&  Utils.isNullOrEmpty(getRequest().getAttributeConfigurationX9().getPorted_NumberX9())){
        	logError("GetWAPQuotationServices.validateInput() One of the request attributes MSISDN or Ported_Number should have a value.");
        	mErrorMsg = new IlMessage(576, "MSISDN/Ported_Number");
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * Copies the name and text of mErrorMsg, so it is called only when that field is non-null.
     */
    protected ResponseFailure pupolateResponseFailureObject() {
        ResponseFailure responseFailure = new ResponseFailure();
        responseFailure.setErrorCodeX9(mErrorMsg.getMsgName());
        responseFailure.setErrorDescriptionX9(mErrorMsg.getMsgText());
        return responseFailure;
    }

    /**
     * Sets the sales channel on new mass details and then requests an offer configuration, storing
     * the result in mImplementedOffer. The session user is cast to HrmUserImpl to get its ticket.
     * If the user is another type, the cast throws inside the try and is handled like any other
     * failure.
     */
    protected ErrorCode createImplementedOffer() {
        MassDetails massDetails = null;

        massDetails = (MassDetails) Factory.CreateAnon(MassDetails.class);

        massDetails.setSalesChannelX1(mRequest.getSale_ChannelX9());
        mMassServices.setMassDetails(massDetails);

        // Create the implemented product
        try {
            mImplementedOffer = mMassServices.invokeRetrieveOfferForConfiguration(mOfferDef, null, ((HrmUserImpl) (Object) IlSession.getSession().getUser()).getUamsTicket());
        }

        catch (Exception ex) {
        	logError("GetWAPQuotationServices.createImplementedProduct() Failed to create the implemented product.");
        	IlMessage exceptionMsg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(exceptionMsg);
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * Builds the quote input, then runs the quote service with an ordering context made from the
     * request's sales channel. An exception leaves mQuoteOutput unchanged and returns errorCN.
     * Otherwise the service output is stored even if null, and executeImpl checks it.
     */
    protected ErrorCode getProductQuote() {
        GetQuoteForOrderServiceImpl getQuoteForOrderService = null;
        RetrieveQuoteInfoInput quoteInput = null;
        OrderingContext ordContext = null;

        quoteInput = createQuoteInput();

        // Create and execute getQuoteForOrderService
        try {
            ordContext = mWapServices.createOrderingContext(mRequest.getSale_ChannelX9());
            getQuoteForOrderService = (GetQuoteForOrderServiceImpl) Factory.CreateAnon(GetQuoteForOrderServiceImpl.class);
            getQuoteForOrderService.setOrderingContext(ordContext);
            getQuoteForOrderService.setInput(quoteInput);
            getQuoteForOrderService.execute();
        }

        catch (Exception ex) {
        	logError("GetWAPQuotationServices.getProductQuote() Failed to execute getQuoteForOrderService.");
        	IlMessage exceptionMsg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(exceptionMsg);
            return ErrorCode.errorCN;
        }

        mQuoteOutput = getQuoteForOrderService.getOutput();

        return ErrorCode.successCN;
    }

    /**
     * Quotes the single implemented offer as a new product, with compatibility checking on. The
     * customer profile is identified only by the request's customer ID, set as the master ID on a
     * nested profile ref and ID.
     */
    protected RetrieveQuoteInfoInput createQuoteInput() {
        RetrieveQuoteInfoInput quoteInput = null;
        ImplementedOffer[] implOffers = null;
        CustomerProfile customerProfile = null;

        quoteInput = new RetrieveQuoteInfoInput();

        implOffers = new ImplementedOffer[] { mImplementedOffer };

        quoteInput.setNewProducts(implOffers);

        quoteInput.setCompatibilityCheckRequired(true);

        // Create customer profile for the requested customer id
        customerProfile = new CustomerProfile();

        CustomerProfileRef customerProfileRef = new CustomerProfileRef();
        customerProfile.setCustomerProfileRef(customerProfileRef);
        CustomerProfileID customerProfileID = new CustomerProfileID();
        customerProfileRef.setCustomerProfileID(customerProfileID);
        EntityIDBaseAssist.setOMSMasterId(customerProfileID, mRequest.getCBP_IDX9());
        quoteInput.setCustomerProfile(customerProfile);

        return quoteInput;
    }
    
    /**
     * Writes only when the logger is enabled for error level.
     */
    protected void logError(String iMsg) {
        if (_log.canLogError())
            _log.error(iMsg);
    }

}
