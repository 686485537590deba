/*
 * Sorts an order's products by line of business and, from those groups and the BCB product's
 * bundle code, picks one BCB action and an optional user message. addProduct routes each product
 * to one of three places: the BCB product slot, the removed list, or the eligible map keyed by
 * Line_of_Business. createParticipatedMap must run after the BCB product is added and before the
 * action is first read, because the decision compares the sizes of both maps. getBCBAction and
 * getBCBMessage compute the decision lazily while m_BCBAction is null. handleRemovedProducts
 * narrows the removed list and calculatePenalty raises CB charges on it. Failures push message
 * 3009 onto the session message stack and return errorCN.
 */
package mellano.oms.cust.bcb;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.BCBActionTypeImplTP;
import mellano.oms.cust.infra.domains.ChargeEventImplTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public class BCBSolution
{
	/**
	 * Keyed by the main item's Line_of_Business, and each value collects the qualifying products
	 * of that line; stays null until the first entry is added.
	 */
	private Map<String, BCBQualifiedLOB> m_EligibleLOBs;

	/**
	 * Keys come from the bundle-code tokens and values are empty entries, so only the keys and the
	 * size matter here.
	 */
	private Map<String, BCBQualifiedLOB> m_ParticipatedLOBs;

	private ApItem m_BCBProduct;

	/**
	 * A non-null value stops recalculation, so an action set by checkSuspendResume is kept as the
	 * final answer.
	 */
	private BCBActionTypeImplTP.BCBActionType m_BCBAction;

	private IlMessage m_BCBMessage;

	/**
	 * Holds products that failed qualification or have CE final status; handleRemovedProducts
	 * prunes it and calculatePenalty charges what is left.
	 */
	private List<ApItem> m_removedProducts;

	/**
	 * Its orderUnitId is compared with each removed product's order; while null,
	 * handleRemovedProducts does nothing.
	 */
	private OmOrder m_order;

	public BCBSolution()
	{

	}
	
	public Map<String, BCBQualifiedLOB> getEligibleLOBs()
	{
		return m_EligibleLOBs;
	}
	
	public void setOrder(OmOrder myOrder)
	{
		m_order = myOrder;
	}

	public ApItem getBCBProduct()
	{
		return m_BCBProduct;
	}

	public ErrorCode addProduct(ApItem product)
	{
		String strBCBQual = null;
		String strServiceType = null;
		BCBQualifiedLOB myEntry = null, newEntry = null;
		String strProductLOB = null;
		try
		{
			// Service type and LOB come from the main item, but qualification comes from the
			// product itself; a null along either chain throws and ends in errorCN.
			strServiceType = product.getMainItem().getServiceTypeVal().getCode();
			strProductLOB = product.getMainItem().getAttribute("Line_of_Business");
			strBCBQual = product.getAttribute("BCB_Qualification");

			if ("BCB".equals(strServiceType))
			{
				// A later BCB product replaces an earlier one.
				m_BCBProduct = product;
				return ErrorCode.successCN;
			}
			else if (!Boolean.valueOf(strBCBQual).booleanValue() || product.getFinalStatusVal() == APStatusTP.CE)
			{

				// Boolean.valueOf is true only for "true" in any case, so a null or any other
				// qualification value counts as not qualified.
				setm_removedProductsList(product);

				return ErrorCode.successCN;
			}

			if ( m_EligibleLOBs != null )
			{
				myEntry = m_EligibleLOBs.get(strProductLOB);
				if (myEntry != null)
				{
					myEntry.addProductToProductsList(product);
					return ErrorCode.successCN;
				}
			}
			// Reached only when the LOB has no entry yet, so the put below never discards earlier
			// products.
			newEntry = new BCBQualifiedLOB();
			newEntry.addProductToProductsList(product);
			addComponentToEligibleLOBsMap(strProductLOB, newEntry);

		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	private ErrorCode calculateBCBActionAndMessage()
	{
		int iBCBState = 0;
		int eligibleLOBSize = 0;
		int participatedLOBSize = 0;
		ErrorCode status = ErrorCode.errorCN;
		try
		{
			// Suspend or resume takes precedence: if it set an action, the null check below
			// returns at once and keeps SU or RS.
			status = checkSuspendResume();
			if (status != ErrorCode.successCN)
			{
				return status;
			}
			if (m_BCBAction != null)
			{
					return ErrorCode.successCN;
				
			}

			eligibleLOBSize = getMapSize(m_EligibleLOBs);
			participatedLOBSize = getMapSize(m_ParticipatedLOBs);

			// With no BCB product, two or more eligible LOBs give AD; fewer give NA, and the
			// message stays null.
			if (m_BCBProduct == null)
			{		

				if (eligibleLOBSize >= 2)
				{
					m_BCBAction = BCBActionTypeImplTP.AD;
					m_BCBMessage = new IlMessage(MsgImpl.BCBCanBeUpdatedOrAdded);

					return ErrorCode.successCN;
				}
				else
				{
					m_BCBAction = BCBActionTypeImplTP.NA;

					return ErrorCode.successCN;
				}
			}

			// Only counts are compared, so eligible {wireless, tv} against participated {tv,
			// internet} gives 2 == 2 and NA.
			if (eligibleLOBSize == participatedLOBSize)
			{
		
				m_BCBAction = BCBActionTypeImplTP.NA;

				return ErrorCode.successCN;
			}
			
			iBCBState = checkBCBState();

			// Example: 3 participated and 1 eligible give RM in state 1 or CA in state 2; state 0
			// falls through both blocks to NA.
			if (eligibleLOBSize < participatedLOBSize && eligibleLOBSize < 2)
			{

				if (iBCBState == 1)
				{
					m_BCBAction = BCBActionTypeImplTP.RM;
					m_BCBMessage = new IlMessage(MsgImpl.RemoveBCBProductCN);
					return ErrorCode.successCN;
				}
				else if (iBCBState == 2)
				{
					m_BCBAction = BCBActionTypeImplTP.CA;
					m_BCBMessage = new IlMessage(MsgImpl.RemoveBCBProductCN);
					return ErrorCode.successCN;
				}
		
			}

			// Example: 3 participated and 2 eligible give DW or AM, each with the must-be-updated
			// message.
			if (eligibleLOBSize < participatedLOBSize)
			{
			
				if (iBCBState == 1)
				{
					m_BCBAction = BCBActionTypeImplTP.DW;
					m_BCBMessage = new IlMessage(MsgImpl.BCBMustBeUpdated);
					return ErrorCode.successCN;
				}
				else if (iBCBState == 2)
				{
					m_BCBAction = BCBActionTypeImplTP.AM;
					m_BCBMessage = new IlMessage(MsgImpl.BCBMustBeUpdated);
					return ErrorCode.successCN;
				}
		
			}	
			else
			{
					
				// Here eligible exceeds participated, e.g. 3 against 2, which gives UP or AM.
				if (iBCBState == 1)
				{
					m_BCBAction = BCBActionTypeImplTP.UP;
					m_BCBMessage = new IlMessage(MsgImpl.BCBCanBeUpdatedOrAdded);
					return ErrorCode.successCN;
				}
				else if (iBCBState == 2)
				{
					m_BCBAction = BCBActionTypeImplTP.AM;
					m_BCBMessage = new IlMessage(MsgImpl.BCBCanBeUpdatedOrAdded);
					return ErrorCode.successCN;
				}				
			}
			
			// Reached only when checkBCBState returned 0.
			m_BCBAction = BCBActionTypeImplTP.NA;

			return ErrorCode.successCN;
		}
		catch (Exception e)
		{
			// m_BCBAction may still be null here, so the next getter call runs the calculation
			// again.
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	public BCBActionTypeImplTP.BCBActionType getBCBAction()
	{
		if (m_BCBAction == null)
		{
			// The returned code is not checked, so a failed calculation that set no action yields
			// null.
			calculateBCBActionAndMessage();
		}

		return m_BCBAction;
	}

	public IlMessage getBCBMessage()
	{
		if (m_BCBAction == null)
		{
			// Even after calculation the message is null for NA outcomes.
			calculateBCBActionAndMessage();
		}

		return m_BCBMessage;
	}

	private ErrorCode checkSuspendResume()
	{
		APStatusTP.APStatus bcbStatus = null;

		if (m_BCBProduct == null)
		{
			return ErrorCode.successCN;
		}

		try
		{
			// Reads the final status of the BCB product's last version; success is returned
			// whether or not an action was set, so the caller checks m_BCBAction.
			bcbStatus = m_BCBProduct.getLastVersion().getFinalStatusVal();

			if (bcbStatus == APStatusTP.AC && isSuspendRequired())
			{
				m_BCBAction = BCBActionTypeImplTP.SU;
				m_BCBMessage = new IlMessage(MsgImpl.SuspendBCBProductCN);
			}
			else if (bcbStatus == APStatusTP.SU && isResumeRequired())
			{
				m_BCBAction = BCBActionTypeImplTP.RS;
				m_BCBMessage = new IlMessage(MsgImpl.ResumeBCBProduct);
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

	private boolean isSuspendRequired()
	{
		List<ApItem> allProductsList = null;
		APStateTP.APState apState = null;
		APStatusTP.APStatus productStatus = null;
		try
		{
			// A null list, which happens when the eligible map is null or empty, gives false; an
			// eligible map holding only the empty wireless entry gives an empty list, so the loop
			// finds nothing and suspend is required.
			allProductsList = retrieveAllEligibleProducts();

			if (allProductsList == null)
			{

				return false;
			}
			for (ApItem curentProduct : allProductsList)
			{
				apState = curentProduct.getLastVersion().getVersionStateVal();
				productStatus = curentProduct.getLastVersion().getFinalStatusVal();

				// An eligible product whose last version is AS or OR with AC status blocks
				// suspension.
				if (apState == APStateTP.AS && productStatus == APStatusTP.AC)
				{

					return false;
				}
				else if (apState == APStateTP.OR && productStatus == APStatusTP.AC)
				{

					return false;
				}
			}

			return true;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	}

	private boolean isResumeRequired()
	{
		List<ApItem> allProductsList = null;
		APStateTP.APState apState = null;
		APStatusTP.APStatus productStatus = null;
		try
		{
			// This mirrors isSuspendRequired: one active AS or OR product is enough to resume; a
			// null list or an exception gives false.
			allProductsList = retrieveAllEligibleProducts();

			if (allProductsList == null)
			{
				return false;
			}

			for (ApItem curentProduct : allProductsList)
			{
				apState = curentProduct.getLastVersion().getVersionStateVal();
				productStatus = curentProduct.getLastVersion().getFinalStatusVal();

				if (apState == APStateTP.AS && productStatus == APStatusTP.AC)
				{

					return true;
				}
				else if (apState == APStateTP.OR && productStatus == APStatusTP.AC)
				{

					return true;
				}
			}

			return false;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	}

	private List<ApItem> retrieveAllEligibleProducts()
	{
		Set<String> setOfLOBs = null;
		BCBQualifiedLOB bcbQualLOB = null;
		List<ApItem> productList = null;
		List<ApItem> allProductsList = null ;
		if (m_EligibleLOBs == null)
		{
			return null;
		}

		try
		{

			// Returns null rather than an empty list when the map has no keys.
			setOfLOBs = m_EligibleLOBs.keySet();
			for (String curentLOB : setOfLOBs)
			{

				bcbQualLOB = m_EligibleLOBs.get(curentLOB);
				productList = bcbQualLOB.getProductsList();

				if (allProductsList == null)
				{
					// The first LOB's list is copied so that addAll never grows a list owned by a
					// BCBQualifiedLOB; a null products list throws and is reported through the
					// catch.
					allProductsList = new ArrayList<ApItem>(productList);
				}
				else
				{
					allProductsList.addAll(productList);
				}
			}

			return allProductsList;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public ErrorCode calculatePenalty()
	{
		
		if (m_removedProducts == null)
		{
			return ErrorCode.successCN;
		}

		ErrorCodeHolder oStatus = null;

		try
		{
			// Charges whatever the list holds at call time, so running handleRemovedProducts first
			// narrows it. It stops at the first non-success status and leaves later products
			// uncharged; a null status counts as success.
			for (ApItem apItem : m_removedProducts)
			{
				oStatus = new ErrorCodeHolder();
				apItem.doInitCharges(ChargeEventImplTP.CB, apItem.getOrderAction(), null, oStatus);
				if (oStatus.value != null && oStatus.value != ErrorCode.successCN)
				{
					return ErrorCode.errorCN;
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

	public ErrorCode createParticipatedMap()
	{
		if (m_BCBProduct == null)
		{
			return  ErrorCode.successCN;
		}
		String bundleCode = null;
		String[] tokens = null;
		BCBQualifiedLOB bcbQualifiedLOB = null;
		try
		{
			// Example: "wireless#tv" gives two keys, duplicate tokens collapse into one key, and a
			// missing attribute leaves the map null, so its size is 0.
			bundleCode = m_BCBProduct.getAttribute("BCB_Bundle_Code");
			
			if ( bundleCode == null )
			{
				return  ErrorCode.successCN;	
			}
			tokens = bundleCode.split("#");

			
			for (int i = 0; i < tokens.length; i++)
			{
				bcbQualifiedLOB = new BCBQualifiedLOB();
				addComponentToParticipatedLOBsMap(tokens[i], bcbQualifiedLOB);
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

	public ErrorCode createWirelessLOB()
	{
		
		BCBQualifiedLOB bcbQualifiedLOB = null;
		try
		{

			// The empty wireless entry counts toward eligibleLOBSize and replaces any existing
			// wireless entry together with its products.
			bcbQualifiedLOB = new BCBQualifiedLOB();

			if (m_EligibleLOBs == null)
				m_EligibleLOBs = new HashMap<String, BCBQualifiedLOB>();

			if (bcbQualifiedLOB.getProductsList() == null)
			{
				List<ApItem> emptyProdList = new ArrayList<ApItem>();
				bcbQualifiedLOB.setProductsList(emptyProdList);
			}
			m_EligibleLOBs.put("wireless", bcbQualifiedLOB);

			return ErrorCode.successCN;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

	}

	public ErrorCode handleRemovedProducts()
	{
		
		if (m_removedProducts == null || m_order == null || m_ParticipatedLOBs == null)
		{
			return ErrorCode.successCN;
		}
		List<ApItem> temporaryRemovedProducts = null;
		String strBCBQual = null;
		OmOrder productOrder = null;
		String strProductOrderID = null;
		String strOrderID = null;
		String strProductLOB = null;

		try
		{

			// A copy is needed because the list is cleared and then refilled from this copy.
			temporaryRemovedProducts = new ArrayList<ApItem>(m_removedProducts);

			// If an item throws after this point, the list keeps only the products accepted before
			// it.
			m_removedProducts.clear();

			for (ApItem apItem : temporaryRemovedProducts)
			{
				strBCBQual = apItem.getAttribute("BCB_Qualification");
				productOrder = apItem.getOrderAction().getorder();
				strProductOrderID = productOrder.getorderUnitId();
				strOrderID = m_order.getorderUnitId();
				strProductLOB = apItem.getMainItem().getAttribute("Line_of_Business");

				

				// A product is kept when it either dropped qualification through an attribute
				// change or belongs to this order unit, its LOB participates in the bundle, and
				// the eligible map has no entry for that LOB.
				if (((Boolean.valueOf(strBCBQual).booleanValue() == false && isBecomeToBeNotQualified(apItem)
						|| strOrderID.equals(strProductOrderID)))
						&& m_ParticipatedLOBs.containsKey(strProductLOB))
				{
					if (((m_EligibleLOBs != null && !m_EligibleLOBs.containsKey(strProductLOB)) || m_EligibleLOBs == null))
					{
						m_removedProducts.add(apItem);
					}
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

	public boolean isBecomeToBeNotQualified(ApItem product)
	{
		boolean result = false;
		try
		{

			// True only for a writable item whose BCB_Qualification attribute changed; an
			// exception yields false.
			if (product.isWritable() && product.hasChangedAttr("BCB_Qualification"))
			{
				result = true;
			}
			return result;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return result;
		}
	}

	// Returns 1 for an AS version state of the BCB product, 2 for OR, 0 otherwise
	public int checkBCBState()
	{
		int result = 0;
		APStateTP.APState bcbState = null;

		try
		{
			// A null BCB product throws here and yields 0, but callers reach this only after
			// checking for one.
			bcbState = m_BCBProduct.getLastVersion().getVersionStateVal();

			if (bcbState == APStateTP.AS)
			{
				result = 1;
			}
			else if (bcbState == APStateTP.OR)
			{
				result = 2;
			}
			
			return result;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);
			return 0;
		}
	}

	private int getMapSize(Map aMap)
	{
		// A map never built counts as 0 entries, so missing maps compare as empty.
		if (aMap == null)
		{

			return 0;
		}

		return aMap.size();
	}

	private void addComponentToEligibleLOBsMap(String strLobName, BCBQualifiedLOB myLOB)
	{

		// Created on first use; put replaces any entry already stored under the same key.
		if (m_EligibleLOBs == null)
		{
			m_EligibleLOBs = new HashMap<String, BCBQualifiedLOB>();
		}

		m_EligibleLOBs.put(strLobName, myLOB);
	}

	private void addComponentToParticipatedLOBsMap(String strLobName, BCBQualifiedLOB myLOB)
	{
		// Duplicate bundle tokens overwrite each other, so each LOB is counted once.
		if (m_ParticipatedLOBs == null)
		{
			m_ParticipatedLOBs = new HashMap<String, BCBQualifiedLOB>();
		}

		m_ParticipatedLOBs.put(strLobName, myLOB);
	}

	

	private void setm_removedProductsList(ApItem myProduct)
	{

		// Created on first use; adding the same product twice keeps both entries.
		if (m_removedProducts == null)
		{
			m_removedProducts = new ArrayList<ApItem>();
		}
		m_removedProducts.add(myProduct);
	}

}
