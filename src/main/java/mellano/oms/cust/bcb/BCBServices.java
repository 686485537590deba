package mellano.oms.cust.bcb;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.Address;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds one BCBSolution per service address from the customer's owned products. Failures are
 * pushed as message 3009 on the session stack rather than thrown.
 */
public class BCBServices
{
	//-----------------------------------------------------------------------------------------------
	//	Atributes 
	//-----------------------------------------------------------------------------------------------	

	private Map<String,BCBSolution> m_BCBSolutions = null;  
	private static final Log log = LogManagerFactory.get().find(BCBServices.class);
	
	
	//-----------------------------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------------------------
	
	/**
	 * Get the Map of BCB solutions that associated with this object.
	 * @return Map - the BCB solutions keyed by address Id, or null if none were created.
	 */
	public Map getBCBSolutions()
	{
		// Returns the internal map itself, so callers share it with this object.
		return m_BCBSolutions;
	}
	
	/**
	 * Get the BCB solution from the object.
	 * @param iAddressId - the address Id of the BCB solution.
	 * @return BCBSolution - the BCB solution object.
	 */
	public BCBSolution getBCBSolution(String iAddressId)
	{
		if(m_BCBSolutions == null)
			return null;
		return m_BCBSolutions.get(iAddressId);
	}
	
	/**
	 * constructor method
	 * @param customerID - the customer whose products are loaded
	 * @param order - the order of current process, may be null
	 */
	public BCBServices(String customerID, OmOrder order)
	{
		// The wireless eligibility flag comes from the customer record and decides whether
		// handleProducts may add a wireless LOB.
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerID);	   	    
	    boolean wirelessInd = customerInfo.getm_bcbWirelessEligibleX2();
	    
	    //call init method
	    init(customerID,wirelessInd,order);
	    
	    
	}
		
	
    /**
	* load the customer products and build the BCB solution of each address
	* @param customerID : String , the customer id
	* @param wirelessInd - whether the customer is eligible for wireless in BCB
	* @param order - the order of current process, may be null
	*/
	public void init(String customerID, boolean wirelessInd, OmOrder order)
	{		
		LinkedList<ApItem> customerProductsList = null;
		Set<ApItem> tempCustProdSet = null;
		ErrorCode status = ErrorCode.errorCN;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		customerProductsList = new LinkedList<ApItem>();
				
	    try 
	    {
	    	// The same partition key derivation is used by every product lookup in this class.
	    	int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);
	    	
	    	tempCustProdSet = ApController.getProductsByCustomer(customerID,CustomerRoleTP.OW, DateTime.getMaxTime(),false ,partitionKey, oStatusH);
	    	
	    	//filter the ApItem object by its order and state
	    	status = filterProducts(order,tempCustProdSet, customerProductsList);
			if (status != ErrorCode.successCN)
			{
				log.debug("BCBServices.init() - failure in filterProducts() method.");
				// Returns silently with no solutions built. Only a debug line records the cause.
				return;
			}
				
			//iterate each ApItem object in ApItemList
			Iterator iterator = customerProductsList.iterator();					
			while (iterator.hasNext())
			{
				ApItem product = (ApItem) iterator.next();    
				
				//create or update the BCB solution for each product
				status = createOrUpdateBCBSolution(product, order);
				if (status != ErrorCode.successCN)
				{
					log.debug("BCBServices.init() - failure in createOrUpdateBCBSolution() method.");
					return;
				} 
			}
			
			//  execute the BCBSolution for each address: build the participated maps and handle removed products,
			//  then check whether a wireless LOB must be created
			status = handleProducts(wirelessInd);
			if (status != ErrorCode.successCN)
			{
				log.debug("BCBServices.init() - failure in handleProducts() method.");
				return;
			}	
					
	    }
	    catch (Exception e) 
	    {
		    // An exception leaves m_BCBSolutions partly built and reports it only through the
		    // message stack.
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		}
    }
    
	/**
	 * filter the products by its order and state
	 * @param order - the order of current process
	 * @param tempCustProdSet - the customer products set that return from Ap
	 * @param customerProductsList - list with the above products
	 * @return ErrorCode - successCN, or errorCN on exception
	 */	
	@SuppressWarnings("unchecked")
	public static ErrorCode filterProducts(OmOrder order, Set<ApItem> tempCustProdSet, List<ApItem> customerProductsList)
	{
		String strOrderID = null; 
		OmOrder productOrder = null;
		String strProductOrderID = null;
		APStateTP.APState productState = null;
		
		try 
		{
			
			// Without an order every product is kept, whatever its state.
			if(order == null)
			{
				customerProductsList.addAll(tempCustProdSet);
				return ErrorCode.successCN;
			}
			
			strOrderID = order.getorderUnitId();
			
			//iterate each ApItem object in tempCustProdSet
			for (ApItem apItem : tempCustProdSet)
			{
				// Products lacking an order action or order are dropped even when active.
				if (apItem == null || apItem.getOrderAction() == null)
					continue;
				productOrder = apItem.getOrderAction().getorder();
				if ((productOrder == null))
					continue;
				strProductOrderID = productOrder.getorderUnitId();
				productState = apItem.getLastVersion().getVersionStateVal();
				
				//if the current product order is equal to current process order, it's in state OR and its parent relation is not CA
				if (strOrderID.equals(strProductOrderID) && 
					productState == APStateTP.OR && 
					!OrderActionParentRelationTP.CA.equals(apItem.getOrderActionVal().getParentRelationVal()))
				{
					customerProductsList.add(apItem);
				}
				
				 //otherwise add only active product to the list
				else if (productState == APStateTP.AS)
				{
					customerProductsList.add(apItem);
				}
			
			}
			
	        return ErrorCode.successCN;             
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
		}
	}
	
    /*
	 *	check BCB solution for each address, identify products that must be ceased
	 * @return ErrorCode - successCN, or the first failure status
	 */	
	private ErrorCode handleProducts(boolean wirelessInd)
	{
		BCBSolution	currentBCBSolution = null;
		Set<String> keyList = null;
	    ErrorCode status = ErrorCode.errorCN;
		
		try 
		{
			// No address produced a solution, so there is nothing to process and no wireless LOB
			// is created.
			if(m_BCBSolutions == null)
				return ErrorCode.successCN;
			
			keyList = m_BCBSolutions.keySet();
			
			//Loop all addresses (if any), create participating map and ceased LOBs.
			if (keyList != null && !keyList.isEmpty())
			{
				for (String myKey : keyList)
				{	
					// Stops at the first failing address and skips the rest, including the
					// wireless step.
					currentBCBSolution = m_BCBSolutions.get(myKey);
					
					//	create participate map			
					status = currentBCBSolution.createParticipatedMap();
					if (status != ErrorCode.successCN)
						return status;
					
					//identify and handle LOBs that must be ceased				
					status = currentBCBSolution.handleRemovedProducts();
					if (status != ErrorCode.successCN)
						return status;
				}	
			}
			//-------------------------------------------------------------------------------
			//check if wireless LOB must participate
			//-------------------------------------------------------------------------------
			if (wirelessInd)
			{
			 	// Runs only after every address has its participated map, because it inspects the
			 	// eligible LOBs.
			 	status = invokeCreateWirelessLOB();
				if (status != ErrorCode.successCN)
					return status;
			}
			//-------------------------------------------------------------------------------
			return ErrorCode.successCN;
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
		}

	}   
	
	/*
	 *	in case no address has an eligible wireless LOB, 
	 *	create the wireless LOB in the BCB solution of the first address. 
	 * @return ErrorCode - successCN, or the failure status
	 */		
	private ErrorCode invokeCreateWirelessLOB()
	{
		Set<String> servAddressIDs = null; 
		String myFirstAddressId = null;
		Map<String,BCBQualifiedLOB> myEligibleLOBMap = null;
		boolean isWirelessLOBExists = false;
		
		ErrorCode status = ErrorCode.errorCN; 
		// The map is never empty here, since it is created only just before its first put. So
		// myFirstAddressId is always set.
		try
		{
			//Get all the addresses
			servAddressIDs = m_BCBSolutions.keySet();				
			for (String servAddressID : servAddressIDs)
			{
				// "First" follows HashMap iteration order, not insertion order. The address that
				// receives the wireless LOB is therefore not predictable.
				if(myFirstAddressId == null)
					myFirstAddressId = servAddressID;
				
				myEligibleLOBMap = m_BCBSolutions.get(servAddressID).getEligibleLOBs();
				// One address with an eligible wireless LOB is enough to skip creation for all of
				// them.
				if(myEligibleLOBMap != null && myEligibleLOBMap.containsKey("wireless"))
				{
					isWirelessLOBExists = true;
					break;
				}
			}
			
			//	Call method for creating the wireless LOB for BCB
			if(!isWirelessLOBExists)
			{
				status = m_BCBSolutions.get(myFirstAddressId).createWirelessLOB();
				if(status != ErrorCode.successCN)
				{
					return status;
				}
			}
			return ErrorCode.successCN;
		}
		catch (Exception e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
		}
	}
	/**
	 * create a new BCB solution in case it's not exists yet, and add the product as qualified for BCB solution 
	 * @param product - the product to add to BCB solution
	 * @param myOrder - the order of current process
	 * @return status - return according success of failure of the add.
	 */	
	public ErrorCode createOrUpdateBCBSolution(ApItem product, OmOrder myOrder)
	{
		BCBSolution myNewBCBSolution = null;
		String myAddressID = null;
		ErrorCode status = ErrorCode.errorCN; 
		boolean isBCB = false;
		
		try
		{
			isBCB = isBCBproduct(product);
			if(isBCB)
			{
				myAddressID = product.getMainItem().getAttribute(BCBConstants.atrServiceAddressID);
				// BCB products take their address from the Service_address_ID attribute and copy
				// it into the installation address, so address lookups match them.
				product.setInstallationAddressIdVal(myAddressID);
			}
			else
			{
				if(null != product)
				{
					myAddressID = product.getinstallationAddressId();
				}
			}
			
			
			
			// A null product or one without an address is skipped and yields successCN, so init goes on.
			if(myAddressID == null)
			{
				return ErrorCode.successCN;
			}
			
			if(m_BCBSolutions == null)
			{
				m_BCBSolutions = new HashMap<String, BCBSolution>();
			}

			// A solution keeps the order passed with the first product for its address.
			if(m_BCBSolutions.containsKey(myAddressID)==false)
			{
				myNewBCBSolution = new BCBSolution();
				myNewBCBSolution.setOrder(myOrder);
				
				// add BCB solution to the BCB solution list
				m_BCBSolutions.put(myAddressID, myNewBCBSolution);
			}		
			
			//add the product to the BCB solution for this address
			status = m_BCBSolutions.get(myAddressID).addProduct(product);
			return status;
			
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
		}
		
	}   
	
	/**
	 * return the BCB product of the given address
	 * @param iAddress - address
	 * @param iCustomerID - customer ID
	 * @return ApItem - the BCB product, if not found - null
	 */
	public static ApItem getBCBProductByServiceAddress(Address iAddress, String iCustomerID)
	{
		ErrorCodeHolder oStatusH = null; 
		String addressId = null;
		String strInstallAddress = null;
		Set<ApItem> customerProducts = null;
		String strServiceType = null;
	    
		try
		{
			addressId = iAddress.getAddressIdVal();
		    oStatusH = new ErrorCodeHolder();
		    int partitionKey = ApPartitionHooks.generatePartitionKey(iCustomerID);
		    customerProducts = ApController.getProductsByCustomer(iCustomerID, CustomerRoleTP.OW, DateTime.getMaxTime(),false , partitionKey, oStatusH);
		    
		    // Returns the first BCB product found in set order, so with several at one address the
		    // result is arbitrary.
		    for (ApItem currentApItem : customerProducts)
		    {
	    		strInstallAddress = currentApItem.getInstallationAddressIdVal();
				if (strInstallAddress != null && strInstallAddress.equals(addressId)) 
				{
					strServiceType = currentApItem.getMainItem().getServiceTypeVal().getCode();
					if (BCBConstants.BCBProductServiceType.equals(strServiceType)) 
					{
						return currentApItem;                   
					}
				}
			}
			return null;           
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return null;
		}
	}   	
	
	/**
	 * return the BCB qual products (BCB qualification attribute = 'true') of the given address
	 * @param address - address
	 * @param customerID - customer ID
	 * @return List  - the BCB qual products, empty if none found, null on failure
	 */
	public static List getBCBQualifiedProductsByServiceAddress(Address address, String customerID)
	{
	    ErrorCodeHolder oStatusH = new ErrorCodeHolder();
	    String addressId = address.getAddressIdVal(); 
		List<ApItem> qualServices = new ArrayList<ApItem>();
		Set<ApItem> customerProducts = null; 
		String strBCBQualAttribute = null;
		
		try
		{
		    int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);
		    customerProducts = ApController.getProductsByCustomer(customerID, CustomerRoleTP.OW, DateTime.getMaxTime(),true , partitionKey, oStatusH);
		    
		    for (ApItem currentApItem : customerProducts)
		    {
	    		// Products without an installation address are skipped. Any exception makes the
	    		// method return null, not a partial list.
	    		if (currentApItem.getInstallationAddressIdVal() != null && currentApItem.getInstallationAddressIdVal().equals(addressId))
	    		{
	        		strBCBQualAttribute = currentApItem.getAttribute(BCBConstants.atrBCBQualification);  				
	        		// Boolean.valueOf is true only for "true" in any case. A missing attribute
	        		// counts as not qualified.
	        		if (Boolean.valueOf(strBCBQualAttribute))
				        {
				            qualServices.add(currentApItem);                    
				        }
	        		
				}
			}
		    return qualServices;        
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return null;
		}
	}   
	
	
	/**
	 * set the Bundle_Code attribute of the BCB product as concatenation of the eligible LOBs
	 * of its service address (wireless only if the product is wireless qualified).
	 * The attribute is not set when the product's order action is a cease.
	 * @param product - product that will hold the attributes
	 * @return ErrorCode- return according success of failure of the setting.
	 */	
	public ErrorCode setBCBProductAttributes(ApItem product)
	{  
		String strAddressId = null;
		String strWirelessQualAtt = null;
		BCBSolution myBCBSolution = null;
		Map<String,BCBQualifiedLOB> myEligibleMap = null;
		
		// String buffer holds the updated value of Bundle_Code field of this BCB product.
		StringBuilder bundleCode = new StringBuilder();
	    
		try
		{
			strAddressId = product.getMainItem().getAttribute(BCBConstants.atrServiceAddressID);	
			strWirelessQualAtt = product.getMainItem().getAttribute(BCBConstants.atrWirelessQualForBCB);
			myBCBSolution = getBCBSolution(strAddressId);
			if(myBCBSolution != null)
			{
				myEligibleMap = myBCBSolution.getEligibleLOBs();
			}
			if(myEligibleMap != null)
			{
				// Key order follows the eligible map's iteration. For keys tv and internet the
				// code reads "tv#internet#" or "internet#tv#".
				for (String myKey : myEligibleMap.keySet())
				{
					// check if the key is null or the key is "wireless" and was not eligable, then ignore the record
					if(myKey == null || (myKey.equals(BCBConstants.wireless) && (!myKey.equals(BCBConstants.wireless) || !BCBConstants.existingIndicatorYes.equals(strWirelessQualAtt))))
						continue;
					 	
					bundleCode = bundleCode.append(BCBConstants.emptyString).append(myKey).append(BCBConstants.Separator);	
				}
			}
			
			String orderActionID = product.getOrderActionIdVal();
			OmOrderActionImpl orderAction = (OmOrderActionImpl) OmOrderAction.findOrderActionByID(orderActionID);
			
			//we should not add the BCB bundle code to the BCB tree which is in BCB Cease process
			if(orderAction.getOrderTypeNameVal()!=ActionTypeTPImpl.CE){
				product.getMainItem().setAttribute(BCBConstants.atrBundleCode, bundleCode.toString());
			}
			return ErrorCode.successCN;
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
		}
	}   
	

	/**
	 * return the number of LOBs eligible for BCB at the service address of the given product
	 * @param product - the product to check the number of his qualifed LOBs
	 * @return int - the number of qualified LOBs
	 */
	public int getNumberOfLOBsEligibleForBCB(ApItem product)
	{
		String strAddressId = null;
		String strWirelessQualAtt = null;
		int iLOBcount=0;
		BCBSolution myBCBSolution = null;
		Map<String,BCBQualifiedLOB> myEligibleMap = null;
	    
		try
		{
			// If the address has no solution, the null solution raises an exception and the method
			// returns 0 with message 3009.
			strAddressId = product.getMainItem().getAttribute(BCBConstants.atrServiceAddressID);	
			strWirelessQualAtt = product.getMainItem().getAttribute(BCBConstants.atrWirelessQualForBCB);
			myBCBSolution =  getBCBSolution(strAddressId);
			myEligibleMap = myBCBSolution.getEligibleLOBs();
			
			if(myEligibleMap == null || myEligibleMap.isEmpty())
			{
				return 0;
			}
			
			for (String myKey : myEligibleMap.keySet())
			{
				// check if the key is null or the key is "wireless" and was not eligable, then ignore the record
				if(myKey == null || (myKey.equals(BCBConstants.wireless) && (!myKey.equals(BCBConstants.wireless) || !BCBConstants.existingIndicatorYes.equals(strWirelessQualAtt))))
					continue;
				 	
				iLOBcount++;	
			}
			return iLOBcount;
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return 0;
		}
		
	}

	/**
	 * simple check if the product service type is BCB
	 * @param product - the product to be checked
	 * @return true if the product is BCB type, otherwise return false
	 */
	public static boolean isBCBproduct(ApItem product)
	{
		DynServiceTypeTP.DynServiceType serviceType = null;
		String strServiceType = null;
	    
		try
		{

			// A null product is simply not BCB. A failing lookup also returns false, but pushes
			// message 3009.
			if(product == null)
				return false;
			
		  	serviceType = product.getMainItem().getserviceType();
		  	strServiceType = serviceType.getCode();
		  	if(!BCBConstants.BCBProductServiceType.equals(strServiceType))
		  		return false;
		  	return true;
		}
	    catch (Exception e) 
	    {
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return false;
		}
	}   

}
