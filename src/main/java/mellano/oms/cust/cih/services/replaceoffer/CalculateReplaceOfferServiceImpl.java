/*
 * Customises the replace-offer calculation around the base service's steps.
 * postLoadConfigurationHook collects rule messages into ruleMsgs, and createMessages later turns
 * them into output messages along with any validation feedback. Before offer validation, an
 * installation address id is stored in the customer general storage, taken from the current order
 * or, without one, from the first current assigned product. executeImpl raises the base result to
 * the most severe session message and then blocks delinquent customers. For the self-service sales
 * channel, outputMapping also adds implemented target offers built one per offer node.
 */
package mellano.oms.cust.cih.services.replaceoffer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.npc.CreateImplementedOffer;
import mellano.oms.cih.services.replaceoffer.CalculateReplaceOfferService;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.cih.mapping.CihOrderingActivitiesFilterImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.OfferNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.replaceoffer.lib.CalculateReplaceOfferOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class CalculateReplaceOfferServiceImpl extends CalculateReplaceOfferService {
    private static Log _log = LogManagerFactory.get().find(CalculateReplaceOfferServiceImpl.class);

    /**
     * Null until postLoadConfigurationHook runs; createMessages treats null and empty alike.
     */
    protected List<RuleMessage> ruleMsgs = null;

    /**
     * Collects the rule messages produced while loading the configuration.
     */
    protected void postLoadConfigurationHook() {
        // A fresh list on each call, so messages from an earlier configuration load are not kept.
        ruleMsgs = new ArrayList<>();
        // The cast assumes loadConfiguration is a LoadConfigurationImpl.
        CheckRules  ruleChecker =((LoadConfigurationImpl)loadConfiguration).getCheckRules();
        if (!Utils.isNullOrEmpty(ruleChecker.getResult().getRuleMessage())) {
            ruleMsgs.addAll(ruleChecker.getResult().getRuleMessage());
        }
    }
    
    /**
     * Held as a field because the no-argument pre and post hooks around each execute can only
     * reach the current instance this way.
     */
    protected CreateImplementedOffer createImplementedOffer=null;
    
    /**
     * Method to validate Offer
     * 
     * @param pcOffer
     * @throws InvalidUsageException
     */
	@Override
	protected void validateOffer(ProductOfferDefinition pcOffer) throws InvalidUsageException
    {
    	//setting InstallationAddressId on Customer context
    	if(replaceOfferManager.getOrder() != null){
			//Fetching InstallationAddressID from Order
			ListSetHolder oOrderActions = new ListSetHolder();
		    // Collects the order's order actions into the holder's value.
		    replaceOfferManager.getOrder().getAllChildren(oOrderActions, true);	
		    
		    Iterator it = oOrderActions.value.iterator();
		    // The first order action whose item has a non-empty address id wins; if none has one,
		    // nothing is stored.
		    while(it.hasNext()){
		    	OmOrderAction oa = (OmOrderAction)it.next();
		    	ApItem apItem =  oa.getAPITEM_RELVal();
		    	if(!Utils.isNullOrEmpty(apItem.getInstallationAddressIdVal())){
		    		setInstallationAddressIDOnCustomer(apItem.getInstallationAddressIdVal());
		    		break;
		    	}
		    }
    	}
    	else{
    		// Fetching the InstallationAddressID from the first current assigned product
    		if(null != calculateReplaceOfferInput.getCurrentAssignedProductIDs() && calculateReplaceOfferInput.getCurrentAssignedProductIDs().length > 0 ){
	    		ErrorCodeHolder statusHolder = new ErrorCodeHolder();
	    		// Only the first product id is used, looked up as of the maximum time.
	    		ApItem product = ApController.getItemByDate(calculateReplaceOfferInput.getCurrentAssignedProductIDs()[0] , DateTime.getMaxTime(), statusHolder);
	    		// On lookup failure message 388 is pushed on the session stack and the exception
	    		// stops validation before the base check runs.
	    		if(ErrorCode.successCN != statusHolder.value){
	    			IlMessage msg = new IlMessage(388);
		            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		            throw new InvalidUsageException(msg.getMsgText());
	    		}
	    		// For a CM order action with a related item, the address comes from the first
	    		// counterpart move order action found recursively; otherwise from the product
	    		// itself.
	    		if(null!=product.getOrderAction() && ActionTypeTP.CM == product.getOrderAction().getOrderTypeNameVal() 
	    				&& null != product.getOrderAction().getAPITEM_REL())
	    		{
	    			List<OmOrderAction> refOAs = new ArrayList<OmOrderAction>();
	    			product.getOrderAction().getAPITEM_REL().getService_Move().getCounterpartMoveOARecursively(product.getOrderAction(), refOAs);
	    			setInstallationAddressIDOnCustomer(refOAs.get(0).getAPITEM_RELVal().getInstallationAddressIdVal());
	    		}
	    		else{
	    			setInstallationAddressIDOnCustomer(product.getInstallationAddressIdVal());
	    		}
	    	}
    		else{
    			// With neither an order nor product ids, only an error is logged and validation
    			// continues without storing an address.
    			_log.error("CalculateReplaceOfferServiceImpl::validateOffer ==> unable to fetch InstallationAddressID for Customer ==>"+
    					replaceOfferManager.getMlCustomer().getCustomerIdVal());
    		}
    	}
    	// Base validation runs after the address id, when found, is in general storage.
    	super.validateOffer(pcOffer);
    }
	//Set InstallationAddressID on Customer ApContext
	private void setInstallationAddressIDOnCustomer(String installationAddressID){
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		// The same key is overwritten on every call, so the last stored id is the one read later.
		generalStorage.put("InstallationAddressId", installationAddressID);
		_log.info("CalculateReplaceOfferServiceImpl::setInstallationAddressIDOnCustomer ==> InstallationAddressID ==>"+installationAddressID);
	}
    
	@Override
    protected List<Message> createMessages() 
	{	
        List<Message> messages = super.createMessages();
        if (!Utils.isNullOrEmpty(ruleMsgs)) {
            // Rule messages are appended after the base messages, and validation feedback messages
            // after those.
            addValidationFeedbackToMessages(messages);
        }
        ValidationFeedback validationFeedback = getValidationFeedback();
        if ( null != validationFeedback )
		{
			Message[] messagesArray = getValidationFeedback().getMessages();	
			messages.addAll(Arrays.asList(messagesArray));	
		}
        return messages;
    }

    protected void addValidationFeedbackToMessages(List<Message> messages) {
        // Converts the collected rule messages into a feedback object whose messages are appended
        // in order.
        ValidationFeedback feedback = CihOrderingActivitiesFilterImpl.createValidationFeedback(ruleMsgs);
        Message[] messagesArray = feedback.getMessages();
        messages.addAll(Arrays.asList(messagesArray));
    }
	
	
	/**
	 * Populate new Validation Feedback in output
	 * 
	 * @return Object
	 * @throws CihBaseException
	 */
	@Override
	protected Object outputMapping() throws CihBaseException
    {
		CalculateReplaceOfferOutput output = (CalculateReplaceOfferOutput)super.outputMapping();
		// Target offers are added only for the self-service sales channel.
		if ( isTargetOfferRequiredinOutput() )
		{		
			calculateReplaceOfferOutput.setTargetOffersX9(getTargetImplOffers());	
		}
		// Validation feedback is set on every call, even when it is null.
		calculateReplaceOfferOutput.setValidationFeedbackX9(getValidationFeedback());
		return output;
    }
	 
	 @Override
	protected ErrorCode executeImpl() throws CihBaseException
    {
        // computeMostSevereSeverity keeps the more severe of the two, so a success from the base
        // becomes an error if any session message carries error severity.
        ErrorCode errorCode = super.executeImpl();  

        //Get all the session messages
        List<IlMessage> messages =  IlSession.getSession().getMESSAGE_STACKVal().getMessages();
        
        //For every message, get the Severity.  Find and keep only the most severe 
        //error
        if (messages != null)
        {
        	for (IlMessage message : messages) { 
        		
        		errorCode = ErrorCode.computeMostSevereSeverity(errorCode, message.getErrorSeverity());          		        
        } 
           
        } 
        
        // Block the action when the customer is delinquent and the action type is configured for the delinquency check
        String customerId = replaceOfferManager.getMlCustomer().getCustomerIdVal();
    	// The customer is looked up again by id to read its delinquency indicator.
    	MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
        // Any indicator other than NONE counts as delinquent.
        if(customer.getmDelinquentInd()!=DelinquentTypeTP.NONE){
        	boolean isToBlockAction = false;
			// The check is made for action type CH, whatever actions the request holds.
			isToBlockAction = OaNameGroupPHDImpl.getInst().isDelinquentStatusCheckOA(ActionTypeTP.CH);
			if(isToBlockAction){
	    		IlMessage msg = new IlMessage(MsgImpl.DelinquentStatusCheckCN, customerId, true);
	    		// The exception replaces the computed error code; unlike message 388, this message
	    		// is not pushed on the session stack.
	    		throw new InvalidUsageException(msg.getMsgText());
			}
        }

        return errorCode;
    }
	
	
	
	/**
	 * Check for Self Service sales channel
	 * @return true if the session sales channel is Self Service
	 */
	protected boolean isTargetOfferRequiredinOutput()
	{	
		// Calling equals on the channel code means a null session channel gives false.
		return SalesChannelImplTP.SS.getCode().equals((IlSession.getSession().getSalesChannel()));
	}	
	
	
	/**
	 * Get all Implemented offers for CIH element from cached offer list
	 * 
	 * @return array of implemented offers
	 */
	protected ImplementedOffer[] getTargetImplOffers() 
	{	
		ImplementedOffer[] implOfferArr = null;
		ErrorCode errorCode = ErrorCode.successCN;
		ErrorCode status = ErrorCode.successCN;
		List<ImplementedOffer> implOffers = new LinkedList<ImplementedOffer>();
		
		// Each value is a map of offer nodes; every node in every map is converted.
		Collection<Map<String, OfferNode>> cycCol = replaceOfferManager.getAllTargetOffersByCIDAndTmpID().values();
		 
		 for( Map<String, OfferNode> targetOffersMap : cycCol)
		 {
			 for (OfferNode offer: targetOffersMap.values()) 
			 {
				// A new converter per offer node, so no state from the previous offer carries
				// over.
				createImplementedOffer = (CreateImplementedOffer)Factory.CreateAnon(CreateImplementedOffer.class);
				createImplementedOffer.setMapAttributes(true);
				createImplementedOffer.setOfferNode(offer); 		
				createImplementedOffer.setOrdContext(getOrderingContext());
				createImplementedOffer.setMapOATypeForProduct(true);
				preCreateImplementedOfferHook();
				errorCode = createImplementedOffer.execute();
				status = ApController.computeMostSevereSeverity(status, errorCode);
				postCreateImplementedOfferHook();
				// Offers whose conversion fails are skipped; with no successes an empty array is
				// returned.
				if (ErrorCode.successCN == errorCode)
				{
					implOffers.add(createImplementedOffer.getImplOffer());
				}
			}
		 }
		 
		 implOfferArr = new ImplementedOffer[implOffers.size()];
		 implOfferArr = implOffers.toArray(implOfferArr);	 
		 return implOfferArr;
	}
	
}
