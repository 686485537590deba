/*
 * Adds customer-specific checks on top of the base offer and product validation and appends their
 * results to the base results. validateOnProductLevel adds a collection-blocking result for each
 * change-ownership action. validateOffersAndProducts does two checks. For provide actions it
 * compares each product's technology with the technologies found at the address. For
 * change-ownership and reestablish actions it compares the offer with the incompatible offers
 * found in the database. The base validation runs only after all actions pass through without an
 * exception. checkOfferEligibility writes the base eligibility outcome into the session, and the
 * remaining overrides decide which extra base checks run.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.services.ValidateOffersAndProductsInternal;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.api.services.lib.ValidationProblemInfoBase;
import mellano.oms.cust.infra.CollectionBlockingRules;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ValidationTypeTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.bo.ValidationProblemInfo;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.exception.InvalidUsageException;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateOffersAndProductsInternalImpl extends ValidateOffersAndProductsInternal
{
    
    private static Log _log = LogManagerFactory.get().find(ValidateOffersAndProductsInternalImpl.class);
	/**
	 * Overwritten by every checkOfferEligibility call, so it holds the outcome of the most recent
	 * eligibility check made on this instance.
	 */
	private boolean isOfferEligible = false;
	
	/**
	 * Creates the implementation instance through the Factory.
	 */
	public static ValidateOffersAndProductsInternalImpl createInstanceImpl()
	{
	    return (ValidateOffersAndProductsInternalImpl)Factory.CreateAnon(ValidateOffersAndProductsInternalImpl.class);
	}
	
	@Override
	public List<ItemValidationResult> validateOnProductLevel(List<OmOrderAction> orderActions)
	{
	    // The base results come first; custom results are added to this same returned list rather
	    // than to a new one.
	    List<ItemValidationResult> validationResults = super.validateOnProductLevel(orderActions);
	    
	    // The base method has already been called with the same argument, so for null or empty
	    // input the base results are returned unchanged.
	    if(orderActions == null || orderActions.isEmpty())
	        return validationResults;
	    
	    for(OmOrderAction oa : orderActions)
	    {
	        // run CollectionBlocking on product level
	        ItemValidationResult resultCol = collectionBlockingCheck(oa);	        
	        // A null result means the action is not a change of ownership or its customer is not
	        // blocked, so nothing is added.
	        if (resultCol != null)
	        {
	            validationResults.add(resultCol);
	        }
	    }
	    
	    return validationResults;
	}
	
	/**
     * Checks for collection blocking of the product's customer on change ownership order actions.
     * If the customer is blocked for this action, a NotServiceable validation problem is returned.
     * 
     * @param oa  order action to be tested
     * @return <code>ItemValidationResult</code>, or null when there is no problem
     */
	private ItemValidationResult collectionBlockingCheck(OmOrderAction oa)
    {
        ItemValidationResult res = null;
        List<ValidationProblemInfoBase> validationProblems = null;
        
        // The product is cast to ApTechImpl, so any other item type on the action would fail here
        // with a ClassCastException.
        ApTechImpl product = (ApTechImpl)oa.getAPITEM_RELVal();
        
        OaNameGroup nameGroup = OaNameGroup.getInstance();
        
        // Every action type outside the change-ownership group returns null before the product's
        // versions are looked at.
        ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
        // run CollectionBlocking only for ChangeOwnerShip
        if(!nameGroup.isChangeOwnershipOA(actionType))
            return null;
                
        // The customer is taken from the previous version of the main item.
        ApItem previousMainItem = (ApItem) product.getMainItem().getPreviousVersion();
        
        // CollectionBlockingRules decides, from the earlier customer's ID and the action type,
        // whether collection blocking stops this action.
        if(CollectionBlockingRules.checkIfBlocksOA(previousMainItem.getCustomerIdVal(), actionType))
        {
            validationProblems = new ArrayList<ValidationProblemInfoBase>();
            // The action type is passed as the message parameter, so the text can name the blocked
            // action.
            IlMessage validationProblemDescription = new IlMessage(MsgImpl.CollectionRestrictPreordering, actionType);
            
            // problemClass is inherited from the base class and selects the concrete type of the
            // problem object created here.
            ValidationProblemInfoBase problemInfo = ItemValidationResult.createValidationProblemObj(problemClass);
            problemInfo.init(validationProblemDescription, null, ValidationTypeTP.NotServiceable);
            
            validationProblems.add(problemInfo);
                
            List<OmOrderAction> orderActions = new ArrayList<OmOrderAction>();
            orderActions.add(oa);

            if (validationProblems != null && !validationProblems.isEmpty())
            {
                // The result links the product with no offer, the single blocked action and its
                // one NotServiceable problem.
                res = ItemValidationResult.create(product, null, orderActions, validationProblems);
            }
        }
        
        return res;
    }
	
	
	/* Runs the technology availability check for provide actions and the compatibility check
	 * for change ownership and reestablish actions, then adds the results to those of the base logic.
	 */
	@Override
	public List<ItemValidationResult> validateOffersAndProducts(List<OmOrderAction> orderActions, String customerID)
	{	
		// Custom results are gathered here and appended after the base results at the end of the
		// method.
		List<ItemValidationResult> validationResultList = new ArrayList<ItemValidationResult>();
		// Maps a product type to the technologies available for it; it is shared across all
		// actions of this call.
		HashMap<String, List<String>> availableTechnologiesPerProduct = new HashMap<String, List<String>>();
		
		for(OmOrderAction action : orderActions)
		{
			ApItem product = action.getAPITEM_RELVal();
			
            try {
			// Only provide (PV) actions get the technology-availability check.
			if(ActionTypeTP.PV == action.getOrderTypeNameVal())
			{
					// The map is filled on the first provide action; if the lookup yields an empty
					// map, the lookup is repeated on the next provide action.
					if (availableTechnologiesPerProduct.isEmpty())
					{
						// A map already stored in the session under
						// "AvailableTechnologiesPerProduct" is used first; otherwise a feasibility
						// check is requested from CRM for this action's contact and installation
						// address.
						if ((null != IlSession.getSession()) && (null != IlSession.getSession().getData("AvailableTechnologiesPerProduct")))
						{
							availableTechnologiesPerProduct = (HashMap<String, List<String>>)IlSession.getSession().getData("AvailableTechnologiesPerProduct");
						}
						else
						{
							// Retrieving FeasibilityCheckMap.
							XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse  =
									FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(action.getContactIdVal(), product.getInstallationAddressIdVal());
							availableTechnologiesPerProduct = FeasibilityCheckUtils.getInstance().getFeasibiltyResponseMapWithProductAndTechnology(xRetrieveFeasibilityCheckEJBResponse);
						}                                     		
					}
					// Both values are read from the offer attributes "Tech" and "Product Type" and
					// are used as the lookup key and the value to find.
					String technology = ((ApTechImpl)product).getOfferAttributeValue("Tech");
					String productType = ((ApTechImpl)product).getOfferAttributeValue("Product Type");
					
					// An action is flagged only if the map has a non-empty list for the product
					// type that lacks the technology. For example, with {"Internet" →
					// ["FTTH","VDSL"]}, Tech "Cable" is flagged and "FTTH" is not. A product type
					// absent from the map passes.
					if(!availableTechnologiesPerProduct.isEmpty() && (!UtilsImpl.getInstance().isEmpty(availableTechnologiesPerProduct.get(productType))))
						if(!availableTechnologiesPerProduct.get(productType).contains(technology))
						{
							validationResultList.addAll(loadResolveOfferScreenForMove(product, action));
						}
			}
			// This is not an else branch, so an action is tested here no matter what the provide
			// check found; provide actions outside these groups skip it.
			if(OaNameGroup.getInstance().isChangeOwnershipOA(action.getOrderTypeNameVal()) || OaNameGroup.getInstance().isReestablishOA(action.getOrderTypeNameVal()))
			{
		        validationResultList.addAll(validateChangeOwnerShipAndReestablishBasedOnGRTTable(product, action, customerID));
			}
            } 
            catch (InvalidUsageException e) {
				// The checked exceptions from the offer-compatibility lookup are wrapped as
				// RuntimeException. This ends the loop, and the base validation is then not run.
				throw new RuntimeException(e);
			} 
            catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
		
		// The base validation runs after the custom checks, and the custom results are appended to
		// the end of its list.
		List<ItemValidationResult> validationResultFromSuperClass = super.validateOffersAndProducts(orderActions, customerID);
		validationResultFromSuperClass.addAll(validationResultList);
		return validationResultFromSuperClass;
	}
	
	
    /**
     * Builds a one-element list with a TechnologyNotAvailable problem that links the product, its
     * offer and the provide action.
     */
    private List<ItemValidationResult> loadResolveOfferScreenForMove(ApItem product, OmOrderAction orderAction)
    {
    	_log.info("ValidateOffersAndProductsInternalImpl ::loadResolveOfferScreenForMove - ");
    	List<ItemValidationResult> validationResults = new ArrayList<ItemValidationResult>();
	    	ItemValidationResult res = null;
	        List<ValidationProblemInfoBase> validationProblems = null;
	        List<OmOrderAction> omOrderActionsList = null;
	        
	        ApOffer offer = product.getOffer();
	        
	        IlMessage validationProblemDescription = new IlMessage(MsgImpl.TechnologyNotAvailableAtTargetAddress);
	        IlMessage troubleshootingDescription = new IlMessage(MsgImpl.RO_RequiredAsTechnologyTechnologyNotAvailableAtTargetAddress);
	        
	        // The problem carries both a problem text and a troubleshooting text; its boolean
	        // flags (false, true, false) differ from the all-false flags of the compatibility
	        // problem.
	        ValidationProblemInfo validationProblemInfo = ValidationProblemInfo.create(validationProblemDescription, troubleshootingDescription, ValidationTypeTP.TechnologyNotAvailable, false, true, false);
	        validationProblems = new ArrayList<ValidationProblemInfoBase>(Arrays.asList(validationProblemInfo));
	        omOrderActionsList = new ArrayList<OmOrderAction>();
	        omOrderActionsList.add(orderAction);
	        
	        if(validationProblems != null && !validationProblems.isEmpty())
	        {
	        	res = ItemValidationResult.create(product, offer, omOrderActionsList, validationProblems);
	        }
	        validationResults.add(res);
    	return validationResults;
    }
    
    /**
     * Finds the offer IDs the customer already holds at the installation address, fetches the
     * offer IDs incompatible with them, and flags the product if its own offer is one of them. The
     * result is empty or holds one entry.
     */
    public List<ItemValidationResult> validateChangeOwnerShipAndReestablishBasedOnGRTTable(ApItem product, OmOrderAction orderAction, String customerID) throws InvalidUsageException, SQLException
    {    	
    	_log.info("ValidateOffersAndProductsInternalImpl ::validateChangeOwnerShipAndReestablishBasedOnGRTTable - ");
    	List<ItemValidationResult> validationResults = new ArrayList<ItemValidationResult>();
    	List<String> existingAssignedProductOfferId = null;
    	List<String> uncompatibleOfferIds = null;
    	
    	ItemValidationResult res = null;
        List<ValidationProblemInfoBase> validationProblems = null;
        List<OmOrderAction> omOrderActionsList = null;
    	
    	// The installation address comes from the action's item; the caller passes that same item
    	// as product.
    	existingAssignedProductOfferId = JdbcBridgePHD.getExistingOfferIdAndStatus(customerID, orderAction.getAPITEM_RELVal().getInstallationAddressIdVal());
        // With no existing offers, the method returns an empty list without querying incompatible
        // offers.
        if(Utils.isNullOrEmpty(existingAssignedProductOfferId))
        	return validationResults;
        
    	uncompatibleOfferIds = JdbcBridgePHD.getUnCompatibleOfferID(existingAssignedProductOfferId);    	
    	
    	// A product without an offer is not checked and yields an empty list.
    	if(null != product.getOffer())
    	{
    		String currentCustomerOfferId = product.getOffer().getCatalogItemIdVal();
        	
        	// Offers are compared by catalog item ID. For example, existing offers ["A1"] that
        	// give incompatible ["B7"] flag a product whose offer is "B7".
        	if(uncompatibleOfferIds.contains(currentCustomerOfferId))
        	{
            	ApOffer offer = product.getOffer();
        		
		        IlMessage validationProblemDescription = new IlMessage(MsgImpl.CustomerNotEligibleCN);
		        IlMessage troubleshootingDescription = new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed);
		        
		        ValidationProblemInfo validationProblemInfo = ValidationProblemInfo.create(validationProblemDescription, troubleshootingDescription, ValidationTypeTP.CustomerNotEligible, false, false, false);
		        validationProblems = new ArrayList<ValidationProblemInfoBase>(Arrays.asList(validationProblemInfo));
		        omOrderActionsList = new ArrayList<OmOrderAction>();
		        omOrderActionsList.add(orderAction);
		        
		        if(validationProblems != null && !validationProblems.isEmpty())
		        {
		        	res = ItemValidationResult.create(product, offer, omOrderActionsList, validationProblems);
		        }
		        validationResults.add(res);
        	}	
        }
		return validationResults;
    }
    
    
	/* 
	 * No additional tests are run on the standalone products belonging to the offer; returns an empty list.
	 */
	protected List<ItemValidationResult> performAdditionalTests(ApOffer offer, List<OmOrderAction> offersOAs){return new ArrayList<ItemValidationResult>(); }
	
	/*
	 * Stores the offer eligibility flag, the outcome of the base check, in the session.
	 */
	@Override
	protected ItemValidationResult checkOfferEligibility(ApOffer offer, List<OmOrderAction> orderActions, String customerID)
	{	
		// The base check returns null when it finds no problem, so a null result is stored as
		// eligible.
		ItemValidationResult result = super.checkOfferEligibility(offer, orderActions, customerID);
		isOfferEligible = (null == result);
		IlSession currentSession = IlSession.getSession();
		if(null!=currentSession)
		{
		    // The flag is stored as the text "true" (no eligibility problem) or "false". Without
		    // a session, nothing is stored.
		    currentSession.putData("isPrimeTVOfferEligible", String.valueOf(isOfferEligible));
		}
		return result;
	}

	/*
	 * The check runs if any order action is a reestablish, port out or cease.
	 */
	protected boolean shouldRunProductQuantityInOfferCheck(ApOffer offer, List<OmOrderAction> offersOAs)
	{
		// The result stays false for an empty list or when every action is null or matches none of
		// the groups.
		boolean res = false;
		
        OaNameGroup nameGroup = OaNameGroup.getInstance();
        
        for(OmOrderAction oa : offersOAs)
        {
        	// Null entries are skipped, port-out is detected by ActivityServicesImpl rather than
        	// the name group, and the loop stops at the first match.
        	if((null != oa) && (nameGroup.isReestablishOA(oa.getOrderTypeNameVal()) || ActivityServicesImpl.isPortOut(oa) || nameGroup.isCeaseOA(oa.getOrderTypeNameVal())))
        	{
        		res = true;
        		break;
        	}
        }
        
		return res;
	}
}
