package mellano.oms.cust.osact.foundation.productalignment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OrderActionTypeTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AmendOrderAction;
import mellano.oms.omsinterface.AmendRequest;
import mellano.oms.omsinterface.AmendResponse;
import mellano.oms.omsinterface.ChangeRequest;
import mellano.oms.omsinterface.ChangeResponse;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds ICS change and amend requests for product alignment. Each change request covers one
 * customer, and that customer is set by ID only.
 */
public class IcsForProductAlignment {
	private static final Log _log = LogManagerFactory.get().find  (IcsForProductAlignment.class);
	/**
	 * Each instance creates its own ICS interface through Factory, and all of its change and amend
	 * calls go through it.
	 */
	private IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
	
	/**
	 * activate L2 change for the products in the iProductsForChannelAlignment list and L3 (Packet or Tier allignment) for the products in iProductsForTierAlignment list.
	 * @param iProductsForTierAlignment
	 * @param iDueDate
	 * @param iTiersForAlignment
	 * @return
	 */
	public ErrorCode runChangeForProducts(List<ApItem> iProductsForChannelAlignment, Map<String, ApItem> iProductsForTierAlignment, Date iDueDate, Map<String, ApItem> iTiersForAlignment) {
		
		try {
			// Transform the Map to List
			List <ApItem>products = new ArrayList <ApItem>();
			// Every value in the tier map must be an ApTechImpl. Any other type throws
			// ClassCastException here, and the catch below turns it into errorCN before any
			// request is sent.
			for(Iterator iter = iProductsForTierAlignment.values().iterator(); iter.hasNext();) {
				ApTechImpl element = (ApTechImpl) iter.next();
				products.add(element);
			}
			
			// First grouping products according customerID to create a separate Chagne command per customer if products for each customer need a change command
			Map<String, List<ApItem>> productsForTierAlignmentGroupedByCustomer = groupProductsByCustomerId(products);
			
			// The channel list is treated as one customer's. The ID comes from its first element
			// only, and every product in the list goes into this single request.
			if (!(iProductsForChannelAlignment.isEmpty())) {
				ChangeRequest changeRequestForCurrentCustomer = new ChangeRequest();
				
				// Create list of ChangeOrderItems (Service items) for current customer
				String customerId = (iProductsForChannelAlignment.get(0)).getCustomerIdVal();
				for(ApItem product : iProductsForChannelAlignment) {
					// Check if the service is also need tier alignment and if it is so check if it profided also in the iProductsForTierAlignment Map
					boolean isCommonAllignment = removeItemFromProductsGroupedByCustomerMap (productsForTierAlignmentGroupedByCustomer, customerId, product.getAPIdVal());
					
					OrderActionRequest icsOARequest = generateOrderActionRequest(product, iDueDate, ActionTypeTP.CH.getCode(), isCommonAllignment, iTiersForAlignment);
					changeRequestForCurrentCustomer.addOrderActionRequest(icsOARequest);
				}
			
				// Add services for current customer which need only tier alignment and arn't added to the change request yet.
				List<ApItem> productListForCurrentCustomer = productsForTierAlignmentGroupedByCustomer.get(customerId);
				// Tier-only products of the same customer join this request. The group is then
				// removed so the loop over the remaining customers does not send them again.
				if (productListForCurrentCustomer != null) {
					for(ApItem item : productListForCurrentCustomer) {
						OrderActionRequest icsOARequest = generateOrderActionRequest(item, iDueDate, ActionTypeTP.CH.getCode(), true, iTiersForAlignment);
						changeRequestForCurrentCustomer.addOrderActionRequest(icsOARequest);
					}
					
					// Once we add the products for the given customer, we should remove them from the Map.
					productsForTierAlignmentGroupedByCustomer.remove(customerId);
				}			
				
				//Set Customer
				Customer cust = new Customer();
				cust.setID(customerId);
				changeRequestForCurrentCustomer.setCustomer(cust); 
				
				//Call to ICS Change API
				ChangeResponse response =	ifc.change(changeRequestForCurrentCustomer, generateContextForICS("Change"));		
				_log.debug(response.toString() );
			}
			
			
			// If customer has products that need tier or packet alignment and in iProductsForChannelAlignment, it is already added to existing change request.
			// In the productsForTierAlignmentGroupedByCustomer there is maps that are left (with no product to activate)
			// We will activate the change for these products.
			for (Map.Entry<String, List<ApItem>> entry : productsForTierAlignmentGroupedByCustomer.entrySet()) {
				ChangeRequest changeRequestForAnotherCustomer = new ChangeRequest();
				String customerID = entry.getKey();
				
				for(ApItem item : entry.getValue()) {
					OrderActionRequest icsOARequest = generateOrderActionRequest(item, iDueDate, ActionTypeTP.CH.getCode(), true, iTiersForAlignment);
					changeRequestForAnotherCustomer.addOrderActionRequest(icsOARequest);
				}
				
				//Set Customer
				Customer cust = new Customer();
				cust.setID(customerID);
				changeRequestForAnotherCustomer.setCustomer(cust); 
				
				//Call to ICS Change API
				ChangeResponse responseNew =	ifc.change(changeRequestForAnotherCustomer, generateContextForICS("Change"));		
				_log.debug(responseNew.toString() );
			}				
			
	    }		
		catch (Exception e) {
	    	IlMessage msg = new IlMessage(3009, e, true);
	  		IlSession.getSession().getMessageStack().push(msg);
	  		return ErrorCode.errorCN;			
		}	
		
		return ErrorCode.successCN;
	}
	
	/**
	 * This procedure aim to code for duplicity of codes. 
	 * The method will help to accumulate all the products for a given customers in one list in order to pass them to IcsInterface.change method
	 * i.e. use the same change request for the same customer  
	 * @param iProductList
	 */
	public Map<String, List<ApItem>> groupProductsByCustomerId(List<ApItem> iProductList) {
		
		// One list per customer ID, in input order. A null customer ID is a valid HashMap key and
		// groups those products together.
		Map<String, List<ApItem>> productsGroupedByCustomer = new HashMap<String, List<ApItem>>();
		
		for(ApItem product : iProductList) {
			String customerId = product.getCustomerIdVal();
			
			List<ApItem> customerProducts = productsGroupedByCustomer.get(customerId);
			if (customerProducts == null) {
				customerProducts = new ArrayList<ApItem>();
				productsGroupedByCustomer.put(customerId, customerProducts);
			}
			
			customerProducts.add(product);
		}
		
		return productsGroupedByCustomer;
	}
	
	/**
	 * The procedure will iterate through the products of iProductsGroupedByCustomerMap and try to find customer with id equals to iCustomerId
	 * Next, it will iterate through the products of the found customer and try to find item with attribute APIdVal equals to iApId
	 * if found the item will be removed from iProductsGroupedByCustomerMap   
	 * @param iProductsGroupedByCustomerMap
	 * @param iCustomerId
	 * @param iApId
	 * @return True if the Item is removed , False otherwise
	 */
	public boolean removeItemFromProductsGroupedByCustomerMap  (Map<String, List<ApItem>> iProductsGroupedByCustomerMap, String iCustomerId, String iApId) {
		List<ApItem> customerProducts = iProductsGroupedByCustomerMap.get(iCustomerId);
		if (customerProducts != null) {
			// Removing inside the for-each works only because the method returns right away;
			// continuing the loop would risk ConcurrentModificationException. Only the first
			// product with a matching ID is removed.
			for (ApItem item : customerProducts) { 
				if (item.getAPIdVal().equals(iApId)) {
					customerProducts.remove(item);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * This method will amend all Order actions in the Order Actions list oaForAmend
	 * @param oaForAmend
	 * @param iDueDate
	 */
	public void runAmendForOAs(List<OmOrderActionImpl> oaForAmend, Date iDueDate) {
		try {
		
			AmendRequest amendRequest = new AmendRequest();
			//TODO consider case that array oaForAmend is empty   
			Customer cust = new Customer();
			// The customer comes from the first order action, so all of them must belong to that
			// customer. An empty list throws IndexOutOfBoundsException, which the
			// ProcessingException handler does not catch.
			cust.setID(oaForAmend.get(0).getCustomerIdVal());
			amendRequest.setCustomer(cust);
		    for(OmOrderActionImpl oa : oaForAmend) {
		    	OrderAction orderAction = new OrderAction();
		    	orderAction.setID(oa.getOrderUnitIdVal());
		    	orderAction.setorderActionType(oa.getOrderTypeNameVal().getCode());
		    	
		    	AmendOrderAction amendOrderAction = new AmendOrderAction();		    	
		    	
		    	// No product is passed, so each amend carries only order action data with the due
		    	// date.
		    	amendOrderAction.setOrderActionRequest(generateOrderActionRequest(null, iDueDate, OrderActionTypeTP.Amend.getCode()));
		    	amendOrderAction.setOrderAction(orderAction);
		    	
		    	amendRequest.addAmendOrderAction(amendOrderAction);
		    }
		    
		    AmendResponse response =	ifc.amend(amendRequest, generateContextForICS("Amend"));  	    
		    _log.info(response.toString());
		    
		} catch (ProcessingException e) {
	    	IlMessage msg = new IlMessage(3009, e, true);
	  		IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	
	/**
	 * Create simple OrderActionRequest
	 * @param iProduct
	 * @param iDueDate
	 * @param orderActionType
	 * @return
	 */
	public OrderActionRequest generateOrderActionRequest(ApItem iProduct, Date iDueDate, String orderActionType) {
		// A null map is fine here, because the map is read only when tier alignment is requested.
		return generateOrderActionRequest(iProduct, iDueDate, orderActionType, false, null);
	}
	
	/**
	 * Create extended OrderActionRequest
	 * @param iProduct
	 * @param iDueDate
	 * @param orderActionType
	 * @param isTierAllignment
	 * @param iTiersForAlignment
	 * @return
	 */
	public OrderActionRequest generateOrderActionRequest(ApItem iProduct, Date iDueDate, String orderActionType, boolean isTierAllignment, Map<String, ApItem> iTiersForAlignment) {
		
		OrderActionRequest orderActionRequest = new OrderActionRequest();
		
		OrderAction orderAction = new OrderAction();		
		// With a null product, the request carries no product at all.
		if (iProduct != null) {
			// Create Product
			Product product = new Product();
			DynamicProduct dynProduct = new DynamicProduct();
		
		    dynProduct.setAPID(iProduct.getAPIdVal());
			
		    // If it is needed, add to the modified Tier component branch according iTiersForAlignment Map.
		    if (isTierAllignment)    	
		    	dynProduct.addComponent(createTierComponentBranch(iProduct, iTiersForAlignment));
		    
		    product.setDynamicProduct(dynProduct);
		    	//set product on Order request
		    orderActionRequest.setProduct(product);
		}	

	   
	    orderAction.setID("unknown");  
	    orderAction.setorderActionType(orderActionType);    
	    orderAction.setserviceRequiredDateAsDate(iDueDate);
	    orderAction.setreceptionDateAsDate(DateTime.getDate());
	    orderAction.setexternalReferenceRemark("TV Alignment");
	    
	    //set OrderAction 
		orderActionRequest.setOrderAction(orderAction);

		return orderActionRequest;
	}
	
	/**
	 * Generate new omscontext in order to run ICS Interface methods.<br>
	 * Currently, the context is taken from the ICS controller as is.
	 * @param iInterfaceName
	 * @return
	 */
	protected Context generateContextForICS(String iInterfaceName) {
        return IcsController.controller.generateContextForICS(iInterfaceName);
	}
	
	/**
	 * According the Tier Component added to the Modified Map (iTiersForAlignment), create the branch of tier components for this product
	 * if there is already existing Tier component under Tier Layer - it will be removed.
	 * @param product
	 * @param iTiersForAlignment
	 * @return - The Tier Layer component with all it's sub components.
	 */
	protected Component createTierComponentBranch(ApItem product, Map<String, ApItem> iTiersForAlignment) {
		// Stays null when there is nothing to remove or add, or when the product is not an
		// ApTechImpl.
		Component componentBranch = null;
		TypedCollection compList = new TypedList(Component.class);
		
		// find existing Tier component and remove it
		ApItem existingTier = AlignmentCriteraForSTB.getTierComponentFromProduct(product);
		if (existingTier != null) {
			Component tierToRemove = new Component();
			
			tierToRemove.setaction(ItemActionTP.RM.getCode());
			tierToRemove.setAPID(existingTier.getAPId());
			tierToRemove.setcaption(existingTier.getCatalogItem().getCaptionVal());
			
			compList.add(tierToRemove);
		}
		
		// get new Tier component from the Map 
		ApItem tierToAlign = iTiersForAlignment.get(product.getinstallationAddressId());
		if (tierToAlign != null) {
			// The added tier carries only its action and catalog caption, with no APID.
			Component tierToAdd = new Component();
			tierToAdd.setaction(ItemActionTP.AD.getCode());
			tierToAdd.setcaption(tierToAlign.getCatalogItem().getcaption());
			
			compList.add(tierToAdd);
		}
		
		// If we have products to add and remove we should add the Component with Add, Remove components
		if (!compList.isEmpty() && product instanceof ApTechImpl) {
			
			//Get Tier component Layer
			ApItem tierLayerItem = (ApItem) ((ApTechImpl)product).getChildByServiceType("TIEC");
		
			Component rootTier = new Component();
			rootTier.setAPID(tierLayerItem.getAPIdVal());
			rootTier.setaction(ItemActionTP.NONE.getCode());
			rootTier.setComponent(compList);
		
			// The returned branch starts at the top component under the main item and reaches down
			// to the tier layer, which holds the remove/add list.
			componentBranch = createDynamicComponentRecursive(tierLayerItem, new AnyObjectHolder(), rootTier);
		}

		return componentBranch;
	}
	
	/**
	 * The method create DynamicComponents recursively for the given ApItem. (not include the Component).  
	 * Each dynamic component will contain the APID of the relevant Ap Item
	 * @param childItem
	 * @param componentHolder
	 * @param rootTier
	 * @return
	 */
	public static Component createDynamicComponentRecursive(ApItem childItem, AnyObjectHolder componentHolder, Component rootTier) { 
	    Component componentChild = null;

		if (!childItem.getParent().isMain()) {
			Component componentTree = createDynamicComponentRecursive(childItem.getParent(), componentHolder, rootTier);
    		// The level whose APID matches rootTier reuses rootTier, so its remove/add children
    		// stay attached. Every other level gets a bare NONE component.
    		if (rootTier.getAPID().equals (childItem.getAPIdVal())) {
			    componentChild = rootTier;
    		}
    		else {
			    componentChild = new Component();
        		componentChild.setaction(ItemActionTP.NONE.getCode());
    		    componentChild.setAPID(childItem.getAPIdVal());
    		}
				
			// componentHolder always holds the component added last, which is the parent for the
			// next level down.
			Component parent = (Component)componentHolder.value;
			parent.addComponent(componentChild);
			componentHolder.value = componentChild;
	    	
		    // The top component from the deepest call is passed back unchanged at every level.
		    return componentTree;
    	}
		else {
		    // The top level starts the chain that componentHolder follows downward.
		    componentChild = new Component();
    		componentChild.setaction(ItemActionTP.NONE.getCode());
    		componentChild.setAPID(childItem.getAPIdVal());
    			
			componentHolder.value = componentChild;
    		
    		return componentChild;
    	}
	}
}
