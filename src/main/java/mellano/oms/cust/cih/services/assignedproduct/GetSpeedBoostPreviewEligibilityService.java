/*
 * Checks whether the Internet product behind a device MAC address can get a speed boost preview.
 * inputMapping requires a MAC address and a component code. executeImpl finds the one currently
 * assigned item carrying that MAC and takes its main item. It follows the main item's RE
 * associations, filtered to catalog type CO, to the first dominant main item and refreshes that to
 * its currently assigned version. It then runs the preview calculation and the configuration rules
 * on it; each failure pushes a session message and returns an error. outputMapping turns the
 * retrieved product, the rule messages and the per-option preview results into the output.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.apbiz.SearchableAttributeManager;
import mellano.oms.cust.apcore.rule_services.rules.CheckRulesForProduct;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.services.assignedproduct.RetrieveAssignedProductOrderingService;
import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProduct;
import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProductRef;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductInput;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductOutput;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.assignedproduct.lib.AssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.GetSpeedBoostPreviewEligibilityInput;
import com.mellano.cih.services.assignedproduct.lib.GetSpeedBoostPreviewEligibilityOutput;
import com.mellano.cih.services.assignedproduct.lib.SpeedBoostPreviewData;
import com.mellano.cih.services.assignedproduct.lib.SpeedBoostPreviewDetails;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetSpeedBoostPreviewEligibilityService extends CihStatelessServiceBase {

	protected GetSpeedBoostPreviewEligibilityInput input;
	protected GetSpeedBoostPreviewEligibilityOutput output;
	/**
	 * Copied from the input by inputMapping; it is both the search key and the value echoed in
	 * every error message.
	 */
	protected String macAddress;
	protected String componentCode;
	/**
	 * Set by validateSearchedProducts to the chosen currently assigned item; executeImpl reads it
	 * only after that call succeeded.
	 */
	protected ApItem item;
	/**
	 * Stays null unless the ordering retrieval returns exactly one product; outputMapping maps a
	 * product only when this is set.
	 */
	protected OrderingAssignedProduct oap;
	/**
	 * Stays null when executeImpl stops before the rules run, in which case no rule messages are
	 * mapped.
	 */
	protected ProductResult rulesResult;

	/**
	 * Starts as an empty list so outputMapping can loop over it even when executeImpl returns
	 * before the preview calculation replaces it.
	 */
	protected List<SpeedBoostPreviewEligibility> speedBoostPreviewData = new ArrayList<SpeedBoostPreviewEligibility>();
			
	public GetSpeedBoostPreviewEligibilityService()
	{
		
	}

	public void setGetSpeedBoostPreviewEligibilityInput(com.mellano.cih.services.assignedproduct.lib.GetSpeedBoostPreviewEligibilityInput input){
		this.input = input;
	}

	public com.mellano.cih.services.assignedproduct.lib.GetSpeedBoostPreviewEligibilityOutput getGetSpeedBoostPreviewEligibilityOutput(){
		return output;
	}
	
	protected void inputMapping() throws com.mellano.cih.exception.CihBaseException {
		// Both MAC address and component code are required; a null input or either value null
		// throws InvalidUsageException.
		if (null == input || null == input.getMacAddressX9() || null == input.getComponentCodeX9())
		{
			throw new com.mellano.cih.exception.InvalidUsageException("MacAddress or ComponentCode not sent.");
		}
		
		macAddress = input.getMacAddressX9();
		componentCode = input.getComponentCodeX9();
		// Starts in the success state; executeImpl overwrites it with the validation result.
		setErrorCode(mellano.oms.infra.ErrorCode.successCN);
	}

	protected mellano.oms.infra.ErrorCode executeImpl() throws com.mellano.cih.exception.CihBaseException {
		
		ErrorCode err = ErrorCode.successCN;
		
		// Get Items by MAC Address
        List<ApItem> items = SearchableAttributeManager.getItemsByMacAddress(macAddress);
        
        // Check if the products was found or not
        err = validateSearchedProducts(items);
        
        // The validation result is stored before the check, so after a failure the stored code is
        // the error that outputMapping maps into the feedback status when it has to build the
        // feedback itself.
        setErrorCode(err);
        
        if (ErrorCode.successCN != err)
        {
        	return ErrorCode.errorCN;
        }
        
        // Get the component that relates to Internet
        ApItem relationToInet = getComponentWithRelationToInternet(this.item);
        
        // Get related products with relation to the component is Internet
        List<ApItem> associatedProducts = getAssociatedInternetProducts(relationToInet);
        
        // An empty list also covers a null main item, because getAssociatedInternetProducts
        // returns an empty list for null.
        if (associatedProducts.isEmpty())
        {
        	IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewNoAssignedProductForMAC, macAddress);
        	IlSession.getCurrentSession().getMessageStack().push(msg);
        	return ErrorCode.errorCN;
        }
        
        // Get the relent Internet product that is associated to the component
        ApItem inetProd = associatedProducts.get(0);
        
        ErrorCodeHolder errH = new ErrorCodeHolder();
        // Replaces the associated item with the currently assigned version of the same ApId; null
        // means no version is currently assigned, and it is reported with the same message as an
        // empty association list.
        inetProd = ApController.getCurrentlyAssignedItem(inetProd.getAPIdVal(), errH);
        
        if (null == inetProd)
        {
        	IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewNoAssignedProductForMAC, macAddress);
        	IlSession.getCurrentSession().getMessageStack().push(msg);
        	return ErrorCode.errorCN;
        }

        // Calculate Speed Boost Preview Information
        CalculateSpeedBoostPreviewInfoForProduct sbpService = (CalculateSpeedBoostPreviewInfoForProduct) Factory.CreateAnon(CalculateSpeedBoostPreviewInfoForProduct.class);
        
        // The preview calculation gets the refreshed product and the requested component code, and
        // its per-option results replace the empty default list.
        sbpService.setProduct(inetProd);
        sbpService.setComponentCode(this.componentCode);
        sbpService.execute();
        
        speedBoostPreviewData = sbpService.getSpeedBoostPreviewInfo();
        
		//
        // Run Rules for see if the offer is available for the product
        //
        RetrieveAssignedProductOrderingService service = new RetrieveAssignedProductOrderingService();

        OrderingRetrieveAssignedProductInput in  = new OrderingRetrieveAssignedProductInput();
        OrderingAssignedProductRef apRef = new OrderingAssignedProductRef();
		
        // Requests the ordering view of exactly this ApId and version.
        apRef.setapID(inetProd.getAPIdVal());
        apRef.setapVersionID(inetProd.getVersionIdVal());
		in.setAssignedProdRefs(new OrderingAssignedProductRef[] {apRef});
		
        OrderingRetrieveAssignedProductOutput out = service.retrieveAssignedProductOutput(in);
        
        // Any result other than exactly one product leaves oap null, and executeImpl then returns
        // an error without pushing a message.
        if (null != out && 1 == out.getAssignedProduct().length)
        {
        	oap = out.getAssignedProduct()[0];
        }
        
        if (null == oap)
        {
        	return ErrorCode.errorCN;
        }
        
        ApItem ap = oap.getAssignedProduct();
        
        // Rules are evaluated on the product held by the ordering view for the
        // NegotiateProductConfiguration activity; their messages only reach the caller through
        // outputMapping.
        CheckRulesForProduct rulesService = (CheckRulesForProduct)Factory.CreateAnon(CheckRulesForProduct.class);
		
		rulesService.setProduct(ap);
		rulesService.setActivityName("NegotiateProductConfiguration");
		rulesService.execute();
		
		rulesResult = rulesService.getRulesResult();
		
		// Returns the code stored after validation, not one derived from the rules result, so rule
		// outcomes reach the caller only as messages.
		return getErrorCode();
		
	}

	/**
	 * Builds a new output from whatever executeImpl left behind, so an early error still yields a
	 * partial output: a product only if oap is set, rule messages only if rulesResult is set, and
	 * preview data from a list that may be empty.
	 */
	protected Object outputMapping() throws com.mellano.cih.exception.CihBaseException {
		output = new GetSpeedBoostPreviewEligibilityOutput();
		
		// Map the assigned product to the output
		if (null != oap)
		{
	        AssignedProduct ap = new AssignedProduct();
	        
	        DataMapper.map(IlSession.getSession(), oap, ap);
	        
	        output.setProductX9(ap);
		}
		
		// Map the Rule Messages into Messages
		List<Message> rulesMessages = new ArrayList<Message>();
		
		ErrorCode rulesSeverity = ErrorCode.successCN;
		
		if (null != rulesResult && null != rulesResult.getRuleMessage())
		{
			Iterator<RuleMessage> it = rulesResult.getRuleMessage().iterator();
			
			while(it.hasNext())
			{
				RuleMessage ruleMsg = it.next();
				
				Message msg = new Message();
				
				DataMapper.map(IlSession.getSession(), ruleMsg, msg); 
				
				ErrorCode severity = ErrorCode.valueOf(ruleMsg.getseverityAsInt());
				
				rulesSeverity = ApController.computeMostSevereSeverity(rulesSeverity, severity);
				
				rulesMessages.add(msg);
			}
		}
		
		// Mapping Speed Boost Preview information
		List<SpeedBoostPreviewData> sbpData = new ArrayList<SpeedBoostPreviewData>(speedBoostPreviewData.size());
		
		// Produces one output entry per preview option, each carrying its allowed flag, its mapped
		// details and its own messages.
		for (SpeedBoostPreviewEligibility sbpe : speedBoostPreviewData)
		{
			SpeedBoostPreviewData data = new SpeedBoostPreviewData();
			SpeedBoostPreviewDetails dataDetails = new SpeedBoostPreviewDetails();
			
			DataMapper.map(IlSession.getSession(), sbpe.getSpeedBoostPreviewData(), dataDetails);
			
			data.setAllowedX9(sbpe.isAllowed());
			data.setSpeedBoostPreviewDetailsX9(dataDetails);
			
			List<Message> sbpeMessages = new ArrayList<Message>();
			
			for(IlMessage ilMsg : sbpe.getMessages())
			{
				Message msg = new Message();
				
				DataMapper.map(IlSession.getSession(), ilMsg, msg);
				
				sbpeMessages.add(msg);
			}
			
			data.setMessagesX9(sbpeMessages.toArray(new Message[sbpeMessages.size()]));
			
			sbpData.add(data);
		}
		
		// Take care of Validation Feedback and Messages
		ValidationFeedback vf = getValidationFeedback();
		
		// A feedback object supplied by the base class is reused; only when there is none is one
		// created, with its status taken from the stored error code.
		if (null == vf)
		{
			vf = new ValidationFeedback();
			
			// set the status of the ValidationFeedback
			MessageSeverityRVT msrvt = CihErrorHandler.mapErrorCodeToMessageSeverityRVT(getErrorCode());
			vf.setStatus(msrvt);
		}
		
		// Add the message from rules to the previous messages
		if (null != vf.getMessages())
		{
			// Existing feedback messages are appended after the rule messages, so two rule
			// messages and one earlier message give an array of three with the earlier message
			// last.
			Collections.addAll(rulesMessages, vf.getMessages());
		}
			
		vf.setMessages(rulesMessages.toArray(new Message[rulesMessages.size()]));;

		output.setSpeedBoostPreviewDataX9(sbpData.toArray(new SpeedBoostPreviewData[sbpData.size()]));
		output.setValidationFeedbackX9(vf);
		
		return output;
	}
	
	/**
	 * Stores the chosen item in item, or returns errorCN after pushing a session message. Found
	 * items are first replaced by their currently assigned versions, and any item without one is
	 * dropped. A single survivor is taken as is; with several, only those whose Data_MAC_Address
	 * attribute equals the requested MAC exactly count, and exactly one must remain. For example,
	 * three survivors with two exact matches fail and report 2.
	 */
	protected ErrorCode validateSearchedProducts(List<ApItem> items)
	{
		// If there are no products with the provided MAC Adress
		if (items.isEmpty())
		{
			// Add relevant message
			IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewNoProductForMAC, macAddress);
			IlSession.getCurrentSession().getMessageStack().push(msg);
			
			return ErrorCode.errorCN;
		}
		
		ErrorCodeHolder errH = new ErrorCodeHolder();
		List<ApItem> currentItemsList = new ArrayList<ApItem>();
		List<ApItem> itemsWithSameMAC = new ArrayList<ApItem>();
		
		// Keep only the currently assigned versions of the found products
		for (ApItem item : items)
		{
			// One holder is reused for every lookup and its code is not read; only a null result
			// excludes an item.
			ApItem currentVersion = ApController.getCurrentlyAssignedItem(item.getAPIdVal(), errH);
			
			if (null != currentVersion) currentItemsList.add(currentVersion);
		}
		
		if (currentItemsList.isEmpty())
		{
			IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewNoAssignedProductForMAC, macAddress);
			IlSession.getCurrentSession().getMessageStack().push(msg);
			
			return ErrorCode.errorCN;
		}
		
		// If there is more than 1 product with same MAC in the system,
		// keep those whose MAC attribute matches the provided MAC exactly
		if (currentItemsList.size() > 1)
		{
			String mac = null;

			for(ApItem item : currentItemsList)
			{
				mac = item.getAttribute("Data_MAC_Address");
				
				if (macAddress.equals(mac))
				{
					itemsWithSameMAC.add(item);
				}
			}
			
			if (itemsWithSameMAC.size() != 1)
			{
				IlMessage msg = new IlMessage(MsgImpl.SpeedBoostPreviewSeveralProductsForMAC, itemsWithSameMAC.size(), macAddress);
				IlSession.getCurrentSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			// Set the case with a Unique Product found with the MAC and the MAC provided
			this.item = itemsWithSameMAC.get(0);
		}
		// Set the case where there was just 1 product with the same MAC
		else
		{
			// With a single current item its MAC attribute is not compared, so the search match
			// alone is enough.
			this.item = currentItemsList.get(0);
		}
		
		return ErrorCode.successCN;
	}
	
	/**
	 * Collects, in the order the associations come back, the main item of the dominant side of
	 * each RE association restricted to catalog type CO; a null product gives an immutable empty
	 * list. The same main item can appear more than once if several associations lead to it.
	 */
	public List<ApItem> getAssociatedInternetProducts(ApItem product)
	{
		if (null == product) return Collections.emptyList();
		
		product.setContext(null, ApDatetime.getCurrent(), false);
		
		final List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
		itemTypes.add(CatalogItemTypeTP.CO);
		final List<AssociationTypeTP.AssociationType> relationTypes = new ArrayList<AssociationTypeTP.AssociationType>();
		relationTypes.add(AssociationTypeTP.RE);
		
		final List<ApAssociation> domAssoc = product.getAssociations(false, relationTypes, Collections.emptyList(), itemTypes, null, null);
	
		final List<ApItem> assocProducts = new ArrayList<ApItem>();
		
		for (final ApAssociation assoc : domAssoc)
		{
			ApItem dominant = assoc.getDominantItem();
			assocProducts.add((ApItem) dominant.getMainItemVal());
		}
		
		return assocProducts;
	}
	
	/**
	 * Expects a non-null product, which holds in executeImpl because item is set whenever
	 * validation succeeds; the main item it returns may be null, and getAssociatedInternetProducts
	 * handles that case.
	 */
	protected ApItem getComponentWithRelationToInternet(ApItem product)
	{
		return (ApItem) product.getMainItemVal();
	}	
	
}
