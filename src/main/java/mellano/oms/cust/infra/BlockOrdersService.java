/*
 * Decides whether an order must be blocked by matching stored BlockOrders rules against its
 * products, sales channels, action type and the session user's roles. There are two public entry
 * points. One takes an Order with its OrderActionData, collects the relevant components into the
 * shared static list, derives their service types, loads the rules for each type and tests them.
 * The other works from an OmOrderImpl and its order actions directly. A rule blocks when the
 * product type matches exactly and the sales channel, action type and user role checks all pass,
 * where *, ALL and ANY match anything for those three. On a block, a localized message naming the
 * product type, sales channel and action type is pushed on the session message stack and true is
 * returned.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ProductTypeTP;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BlockOrdersService {
	
	private static final String ASTERISKCN = "*";
	private static final String ALLCN = "ALL";
	private static final String ANYCN = "ANY";
	/**
	 * Wildcard tokens; rule values are uppercased before lookup here, so "any", "All" and "*" all
	 * count as match-everything.
	 */
	private static ArrayList<String> toReturnTrue = new ArrayList<String>(
			Arrays.asList(ASTERISKCN, ALLCN, ANYCN));
	
	private static Log log = LogManagerFactory.get().find(BlockOrders.class);
	
	/**
	 * All static rule lookups go through this nested implementation, which pairs the store query
	 * with pushing message 57 on a miss.
	 */
	private static BlockOrdersImplementationIntf blockOrders = new BlockOrdersImplementation();
	
	/**
	 * Shared across calls and mixes ApTechImpl and PcComponentDefinition entries, hence Object; it
	 * is cleared and refilled by each Order-path check and then read by the later steps of that
	 * same check.
	 */
	private static ArrayList<Object> listOfRelevantComponents = new ArrayList<Object>();
	
	/**
	 * Attribute handle on mProductType, used to query rules by product type with a
	 * single-attribute match.
	 */
	public static final Attribute PRODUCTTYPE = Utils.requireAttribute(
			BlockOrders.class, "mProductType");
	
	
	protected static class BlockOrdersImplementation implements
			BlockOrdersImplementationIntf {

		/**
		 * Looks a rule up by its key name; when the store holds nothing under that name, message
		 * 57 is pushed and null is returned, so callers must null-check.
		 */
		public BlockOrders getBlockOrdersObjByName(String iBlockOrderName) {

			AnyObjectHolder objectHolder = new AnyObjectHolder();
			IlQuery.getEntityByKey(BlockOrders.class, iBlockOrderName,
					objectHolder);

			if (objectHolder.value == null) {
				IlMessage msg = new IlMessage(57,
						"mellano.oms.cust.infra.BlockOrders");
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				return null;
			}	
			return (BlockOrders) objectHolder.value;
		}
		
		/**
		 * On any error code other than success, message 57 is pushed and an empty list is
		 * returned, so callers cannot tell a failed query from a type with no rules.
		 */
		public List<BlockOrders> getBlockOrdersListObjByProductType(String iProductType)
		{
			List<BlockOrders> blkOrderList = new ArrayList<BlockOrders>();
			ErrorCode errCode = IlQuery.getEntityBySingleAttr(BlockOrders.class,
					PRODUCTTYPE, iProductType, blkOrderList);
			if (ErrorCode.successCN != errCode) {
				IlMessage msg = new IlMessage(57,
						"mellano.oms.cust.infra.BlockOrders");
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				blkOrderList.clear();
				return blkOrderList;
			}
			return blkOrderList;
		}
	}
	
	public interface BlockOrdersImplementationIntf {

		BlockOrders getBlockOrdersObjByName(String iBlockOrderName);
		
		List<BlockOrders> getBlockOrdersListObjByProductType(String iProductType);
	}
	
	public static BlockOrders getBlockOrdersObjByName(
			String iBlockOrderName) {
		return blockOrders.getBlockOrdersObjByName(iBlockOrderName);
	}
	
	public static List<BlockOrders> getBlockOrdersListObjByProductType(String iProductType) {
		return blockOrders.getBlockOrdersListObjByProductType(iProductType);
	}
	
	/**
	 * Synchronized on the class so concurrent Order-path checks do not interleave clearing,
	 * filling and reading listOfRelevantComponents. The steps must run in this order, since each
	 * one reads what the previous one built.
	 */
	public static synchronized boolean isOrderToBeBlockedByProductType(Order iOrder, OrderActionData[] iOrderActions) {
		List<BlockOrders> blkOrdersList = new ArrayList<BlockOrders>();
		ArrayList<String> produtTypeList = new ArrayList<String>();
		
		populateListOfRelevantComponents(iOrderActions);
		populateProductTypeList(produtTypeList);
		populateBlockOrdersList(blkOrdersList, produtTypeList);
		
		return isToBlockByBlockOrdersList(iOrder, iOrderActions, blkOrdersList);
	}
	
	/**
	 * Assigned products take precedence per order action: implemented offers are only scanned for
	 * an action that has no assigned products. Actions with neither add nothing.
	 */
	private static void populateListOfRelevantComponents(OrderActionData[] iOrderActions){
		listOfRelevantComponents.clear();
		for (int i = 0; i < iOrderActions.length; i++) 
		{
			AssignedProductRef[] assignedProductsRef = iOrderActions[i]
					.getAssignedProducts();
			ImplementedOffer[] implementedOffer = iOrderActions[i]
					.getImplementedOffers();
			if (!UtilsImpl.isNullOrEmpty(assignedProductsRef)) {
				populateListWithAssignedProduct(assignedProductsRef);	
			} else if (!UtilsImpl.isNullOrEmpty(implementedOffer)) {
					populateListWithImplementedOffer(implementedOffer);
			}
		}
	}
	
	private static void populateListWithAssignedProduct(AssignedProductRef[] iAssignedProductsRef){

		for (AssignedProductRef assignedProductRef : iAssignedProductsRef) {

			// The cast assumes every assigned product resolves to an ApTechImpl. Equal items from
			// several actions are stored once.
			ApTechImpl apItem = (ApTechImpl) getApItemFromAssignedProductRef(assignedProductRef);
			if (!listOfRelevantComponents.contains(apItem)) {
				listOfRelevantComponents.add(apItem);
			}

		}
	}
	
	/**
	 * The assigned product ID is reduced to its OMS master id before the lookup. A null ref leaves
	 * the id null.
	 */
	protected static ApItem getApItemFromAssignedProductRef(
			AssignedProductRef iAssignedProductRef) {
		String apId = null;
		if (!UtilsImpl.getInstance().isNullObject(iAssignedProductRef)) {
			apId = EntityIDBaseAssist.getOMSMasterId(iAssignedProductRef
					.getAssignedProductID());
		}
		return getApItemFromApId(apId);
	}
	
	private static ApItem getApItemFromApId(String iApId) {
		ApItem apItem = null;
		// Takes the latest version including proposals, so pending changes are what get checked. A
		// missing object yields null.
		ApObj apObj = ApObj.getObjById(iApId);
		if (!UtilsImpl.getInstance().isNullObject(apObj)) {
			apItem = (ApItem) apObj.getLastVersionWithProposals();
		}
		return apItem;
	}
	
	/**
	 * For each offer, walks offer relations to their child items and then each child's relations.
	 * Only the first relation flagged as in the parent's order-action scope is taken, and its
	 * child is added as a component definition.
	 */
	private static void populateListWithImplementedOffer(ImplementedOffer[] iImplementedOffer){

		PcCatalogItem offerCatalogItem;
		ListSet listOfferRelations;
		Iterator itrOfferRelations;
		Relation offerRelation;
		ListSet listProductRelations;
		Iterator itrProductRelations;
		Relation productRelation;
		for (int j = 0; j < iImplementedOffer.length; j++) {
			offerCatalogItem = PcServicesImpl
					.getPcItemDefinitionByCid(EntityIDBaseAssist
							.getOMSMasterId(iImplementedOffer[j]
									.getAvailableOffer().getCatalogOffer()
									.getCatalogOfferID()));
			listOfferRelations = offerCatalogItem
					.getRelationsByNativeQuery(false);
			if (listOfferRelations != null && !listOfferRelations.isEmpty()) {
				itrOfferRelations = listOfferRelations.iterator();
				while (itrOfferRelations.hasNext()) {
					offerRelation = (Relation) itrOfferRelations.next();
					listProductRelations = offerRelation.getCHILDVal()
							.getRelationsByNativeQuery(false);
					if (listProductRelations != null
							&& !listProductRelations.isEmpty()) {
						itrProductRelations = listProductRelations.iterator();
						while (itrProductRelations.hasNext()) {
							productRelation = (Relation) itrProductRelations
									.next();
							if (productRelation.getInParentsOAscopeVal()) {
								PcComponentDefinition pcCompDef = (PcComponentDefinition) (Object) productRelation
										.getCHILDVal();
								if (!listOfRelevantComponents
										.contains(pcCompDef)) {
									listOfRelevantComponents.add(pcCompDef);
								}
								// Stops at the first in-scope product relation of this child, so
								// later in-scope siblings under the same child are not collected.
								break;
							}

						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds the distinct service-type codes of the collected components. Entries that are neither
	 * ApTechImpl nor PcComponentDefinition leave the type null and are skipped, as are duplicates.
	 */
	private static void populateProductTypeList(ArrayList<String> iProdutTypeList)
	{
		String compServiceType;
		for (Object object : listOfRelevantComponents) {
			compServiceType = null;
			if (object instanceof ApTechImpl) {
				ApTechImpl apItem = (ApTechImpl) object;
				compServiceType = apItem.getServiceType();
			} else if (object instanceof PcComponentDefinition) {
				PcComponentDefinition pcCompDef = (PcComponentDefinition) object;
				compServiceType = pcCompDef.getServiceType().getCode();
			}

			if (!iProdutTypeList.contains(compServiceType)
					&& null != compServiceType) {
				iProdutTypeList.add(compServiceType);
			}
		}
	}
		
	/**
	 * Appends the rules found for each distinct product type, in product-type order. An empty type
	 * list leaves the rule list untouched, which makes the later check return false.
	 */
	private static void populateBlockOrdersList(List<BlockOrders> iBlockOrdersList, ArrayList<String> iProdutTypeList )
	{
		if (!iProdutTypeList.isEmpty()) 
		{
			List<BlockOrders> blkOrList;
			for (String productType : iProdutTypeList) {
				blkOrList = getBlockOrdersListObjByProductType(productType);
				if(!blkOrList.isEmpty())
				{
					iBlockOrdersList.addAll(blkOrList);
				}
			}
		}
	}
	
	/**
	 * Returns on the first rule whose name check blocks, so only that rule's message is pushed.
	 */
	private static boolean isToBlockByBlockOrdersList(Order iOrder, OrderActionData[] iOrderActions, List<BlockOrders> iBlockOrdersList){
		boolean isToBlock = false;
		if (!iBlockOrdersList.isEmpty())
		{
			String blkOrdersName;
			Iterator blkOrdersIterator = iBlockOrdersList.iterator();
			while(blkOrdersIterator.hasNext())
			{
				BlockOrders blkOrders = (BlockOrders) blkOrdersIterator.next();
				blkOrdersName = blkOrders.getmBlockOrderName();
				
				if(isOrderToBeBlockedByName(blkOrdersName, iOrder, iOrderActions))
				{
					isToBlock = true;
					break;
				}
			}
		}
		return isToBlock;
	}
	
	/**
	 * The rule is read again by name, so a name no longer in the store pushes message 57 and does
	 * not block. Every collected component is tried against this rule until one passes all four
	 * checks.
	 */
	private static boolean isOrderToBeBlockedByName(String iBlockOrderName, Order iOrder, OrderActionData[] iOrderActions)
	{
		boolean  isToBlock = false;
		BlockOrders blkOrders = getBlockOrdersObjByName(iBlockOrderName);
		
		if(null != blkOrders)
		{		
			for (Object object : listOfRelevantComponents)
			{
				boolean isBlockedOnProductType = false;

				// The action type always comes from the first order action and is applied to every
				// component. This requires iOrderActions to be non-empty.
				ActionTypeTP.ActionType oaActionType = getActionTypeFromOrderActionDetails(iOrderActions[0].getOrderActionInfo().getOrderActionDetails());
				
				// The holders capture the values each check compared, so the message can report
				// them. They are fresh per component so values do not leak between iterations.
				StringHolder shProductType = new StringHolder();
				StringHolder shSalesChannel = new StringHolder();
				StringHolder shActionType = new StringHolder();
				
				if (object instanceof ApTechImpl) 
				{
					ApTechImpl apItem = (ApTechImpl) object;
					isBlockedOnProductType = isBlockedOnProductType(blkOrders, apItem, shProductType);

				} else if (object instanceof PcComponentDefinition)
				{

					PcComponentDefinition pcCompDef = (PcComponentDefinition) object;
					isBlockedOnProductType = isBlockedOnProductType(blkOrders,pcCompDef, shProductType);
				}

				if (isBlockedOnProductType) 
				{
					// All three remaining checks are evaluated before the combined test, so the
					// role check and the holder updates run even when the sales channel already
					// failed.
					boolean isBlockedOnSalesChannel = isBlockedOnSalesChannel(
							blkOrders, iOrder, shSalesChannel);
					boolean isBlockedOnActionType = isBlockedOnActionType(
							blkOrders, oaActionType, shActionType);
					boolean isBlockedOnUserRole = isBlockedOnUserRole(blkOrders);
					if (isBlockedOnSalesChannel && isBlockedOnActionType
							&& isBlockedOnUserRole) 
					{
						List msgParams = populateMessageParams(shProductType,
								shSalesChannel, shActionType);
						IlMessage msg = new IlMessage(MsgImpl.OrderToBeBlockedCN, msgParams.toArray(), true);
						IlSession.getSession().getMessageStack().push(msg);
						isToBlock = true;
						break;
					}
				}	
			}
		}
		return isToBlock;
	}
	
	/**
	 * Maps the order action's action-type value, by its string code, onto the ActionTypeTP domain
	 * entry.
	 */
	private static ActionTypeTP.ActionType getActionTypeFromOrderActionDetails(OrderActionDetails iOrderActionDetails)
	{
		OrderActionTypeRVT oaType = iOrderActionDetails.getActionType();
		String oaTypeCode = oaType.getValueAsString();
		ActionTypeTP.ActionType oaActionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaTypeCode);
		return oaActionType;
	}
	
	/**
	 * Exact, case-sensitive comparison with no wildcard support, unlike the other checks. The
	 * holder is filled before comparing, so it carries the component's type either way.
	 */
	private static boolean isBlockedOnProductType(BlockOrders iBlockOrders, PcComponentDefinition iPcCompDef, StringHolder ishProductType ) {	
		
		String blockedProductType= iBlockOrders.getmProductType();
		String compServiceType =iPcCompDef.getServiceType().getCode();
		ishProductType.value = compServiceType;
		if(blockedProductType.equals(compServiceType)){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Sales channels come from the logged-in user and the on-behalf user, deduplicated. The holder
	 * is set before each test, so on true it names the matching channel. If no channel is found,
	 * the loop never runs and the result is false even when the rule says "*".
	 */
	private static boolean isBlockedOnSalesChannel(BlockOrders iBlockOrders, Order iOrder, StringHolder ishSalesChannel)
	{
		String blockedSalesChannel = iBlockOrders.getmSalesChannel();
		List<String> listOfSalesChannel = new ArrayList<String>();
		
		populateListOfSalesChannelFromUser(iOrder, listOfSalesChannel);
		
		Iterator<String> iterator = listOfSalesChannel.iterator();
		
        while (iterator.hasNext()) {
        	String itrSalesChannel = iterator.next();
        	if(null == itrSalesChannel)
    		{
    			continue;
    		}
        	ishSalesChannel.value = itrSalesChannel;
        	if(doFullCheckOnParam(blockedSalesChannel, itrSalesChannel))
        	{
        		return true;
        	}
        	
		}
        return false;	
	}
	
	private static void populateListOfSalesChannelFromUser(Order iOrder, List<String> iListOfSalesChannel){
		addUserSalesChannel(iListOfSalesChannel);
		addOnBehalfUserSaleChannel(iOrder, iListOfSalesChannel);
	}
	
	/**
	 * The session user is cast to HrmUserImpl. With no user, or an empty channel, nothing is
	 * added.
	 */
	private static void addUserSalesChannel(List<String> iListOfSalesChannel){
		
		
		HrmUserImpl loggedInUser = (HrmUserImpl) (Object) IlSession.getSession().getUser();
		String orderSalesChannel = null != loggedInUser ? loggedInUser.getChannel() : null;
		
		if ( Utils.isNotEmpty(orderSalesChannel) && !iListOfSalesChannel.contains(orderSalesChannel)) {
			iListOfSalesChannel.add(orderSalesChannel);
		}
	}
	
	private static void addOnBehalfUserSaleChannel(Order iOrder, List<String> iListOfSalesChannel){
		
		
		// The on-behalf login name is read from the order; an empty name yields no user and so no
		// channel.
		String onBehalfLoginName =iOrder.getOnBehalfLoginNameX11();
		HrmUserImpl onBehalfUser =  getOnBehalfUserFromOnBehalfLoginName(onBehalfLoginName);
		String onBehalSalesChannel = null;
		if(null != onBehalfUser){
			onBehalSalesChannel = onBehalfUser.getChannel(); 
		}
		
		if ( Utils.isNotEmpty(onBehalSalesChannel) && !iListOfSalesChannel.contains(onBehalSalesChannel)) {
			iListOfSalesChannel.add(onBehalSalesChannel);
		}	
	}
	
	private static HrmUserImpl getOnBehalfUserFromOnBehalfLoginName(String iOnBehalfLoginName)
	{
		HrmUserImpl onBehalfUser = null;
		// Looks the user up through the HR interface, passing the same login as both arguments.
		// Any status other than errorCN accepts whatever the holder received.
		if (!Utils.isNullOrEmpty(iOnBehalfLoginName)) {
			HrmUserHolder userHolder = new HrmUserHolder(null);
			UserLogin userLogin = UserLogin.New(iOnBehalfLoginName, null);
			ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,
					userLogin, userHolder);
			if (st != ErrorCode.errorCN) {
				onBehalfUser = (HrmUserImpl) userHolder.value;
			} 
		}
		return onBehalfUser;
	}
	
	/**
	 * Not synchronized, because this path never touches listOfRelevantComponents. Product types
	 * come straight from the order actions' AP items.
	 */
	public static boolean isOrderToBeBlockedByProductType(OmOrderImpl iOmOrder) {
		List<BlockOrders> blkOrdersList = new ArrayList<BlockOrders>();
		ArrayList<String> produtTypeList = new ArrayList<String>();
		
		populateProductTypeListFromOrder(iOmOrder, produtTypeList);
		populateBlockOrdersList(blkOrdersList, produtTypeList);
		
		return isToBlockByBlockOrdersList(iOmOrder, blkOrdersList);
	}
	
	private static void populateProductTypeListFromOrder(OmOrderImpl iOmOrder, ArrayList<String> iProdutTypeList){
		List<OmOrderActionImpl> orderActions = iOmOrder.getOMORDER_ACTION_CHILDs();
		for (OmOrderActionImpl orderAction : orderActions) {
			// Each order action's AP item is cast to ApTechImpl. Repeated service types are added
			// only once.
			ApTechImpl apTech = (ApTechImpl) orderAction.getAPITEM_RELVal();
			String productType = apTech.getServiceType();
			if (!iProdutTypeList.contains(productType)) {
				iProdutTypeList.add(productType);
			}
		}
	}
		
	/**
	 * Unlike the Order-path version, the loop does not stop at a match. Every rule is evaluated,
	 * so each matching rule can push its own message.
	 */
	private static boolean isToBlockByBlockOrdersList(OmOrderImpl iOmOrder, List<BlockOrders> iBlockOrdersList){
		boolean isToBlock = false;
		if (!iBlockOrdersList.isEmpty())
		{
			String blkOrdersName;

			for (BlockOrders blkOrders: iBlockOrdersList)
			{
				blkOrdersName = blkOrders.getmBlockOrderName();
				
				if(isOrderToBeBlockedByName(blkOrdersName, iOmOrder))
				{
					isToBlock = true;
				}
			}
		}
		return isToBlock;
	}
	
	
	/**
	 * Each order action supplies its own action type, instead of all actions using the first one.
	 * The loop ends at the first action that passes all four checks.
	 */
	public static boolean isOrderToBeBlockedByName(String iBlockOrderName, OmOrderImpl iOrder)
	{
		boolean  isToBlock = false;
		BlockOrders blkOrders = getBlockOrdersObjByName(iBlockOrderName);
		
		if(null != blkOrders)
		{		
			List<OmOrderActionImpl> orderActions = iOrder.getOMORDER_ACTION_CHILDs();
			if (!orderActions.isEmpty()) {
				for (OmOrderActionImpl orderAction : orderActions) {

					ApTechImpl apItem = (ApTechImpl) orderAction
							.getAPITEM_RELVal();
					ActionTypeTP.ActionType oaActionType = orderAction.getOrderTypeNameVal();
					StringHolder shProductType = new StringHolder();
					StringHolder shSalesChannel = new StringHolder();
					StringHolder shActionType = new StringHolder();
					boolean isBlockedOnProductType = false;

					isBlockedOnProductType = isBlockedOnProductType(blkOrders,
							apItem, shProductType);

					if (isBlockedOnProductType) {
						// As on the Order path, all three checks run before the combined test.
						boolean isBlockedOnSalesChannel = isBlockedOnSalesChannel(
								blkOrders, iOrder, shSalesChannel);
						boolean isBlockedOnActionType = isBlockedOnActionType(
								blkOrders, oaActionType, shActionType);
						boolean isBlockedOnUserRole = isBlockedOnUserRole(blkOrders);
						if (isBlockedOnSalesChannel && isBlockedOnActionType
								&& isBlockedOnUserRole) {
							List msgParams = populateMessageParams(
									shProductType, shSalesChannel,
									shActionType);
							IlMessage msg = new IlMessage(MsgImpl.OrderToBeBlockedCN,
									msgParams.toArray(), true);
							IlSession.getSession().getMessageStack().push(msg);
							isToBlock = true;
							break;
						}
					}
				}
			}
		}
		return isToBlock;
	}

	
	/**
	 * Same matching as the Order-path variant, but the channels come from the order itself rather
	 * than from user records.
	 */
	private static boolean isBlockedOnSalesChannel(BlockOrders iBlockOrders, OmOrderImpl iOmOrder, StringHolder ishSalesChannel)
	{
		String blockedSalesChannel = iBlockOrders.getmSalesChannel();
		List<String> listOfSalesChannel = new ArrayList<String>();
		
		populateListOfSalesChannelFromOmOrder(iOmOrder, listOfSalesChannel);
		
		Iterator<String> iterator = listOfSalesChannel.iterator();
		
        while (iterator.hasNext()) {
        	String itrSalesChannel = iterator.next();
        	if(null == itrSalesChannel)
    		{
    			continue;
    		}
        	ishSalesChannel.value = itrSalesChannel;
        	if(doFullCheckOnParam(blockedSalesChannel, itrSalesChannel))
        	{
        		return true;
        	}
        	
		}
        return false;	
	}
	
	private static void populateListOfSalesChannelFromOmOrder(OmOrderImpl iOmOrder, List<String> iListOfSalesChannel)
	{
		addOrderSalesChannel(iOmOrder, iListOfSalesChannel);
		addOrderOnBehalfSalesChannel(iOmOrder, iListOfSalesChannel);
	}
	
	/**
	 * Uses the sales channel stored on the order; an empty value is not added.
	 */
	private static void addOrderSalesChannel(OmOrderImpl iOmOrder, List<String> iListOfSalesChannel){
		
		String orderSalesChannel = iOmOrder.getSalesChannelVal();
		if ( Utils.isNotEmpty(orderSalesChannel) && !iListOfSalesChannel.contains(orderSalesChannel)) {
			iListOfSalesChannel.add(orderSalesChannel);
		}	
	}
	
	private static void addOrderOnBehalfSalesChannel(OmOrderImpl iOmOrder, List<String> iListOfSalesChannel){
		
		String orderOnBehalfSalesChannel = null;
		// The on-behalf channel is held as a dynamic attribute. When the attribute is absent or
		// empty, only the order's own channel is checked.
		DynOrderingAtr onBehalfSalesChannelDynAtr = iOmOrder.getDynAtrByName(OmDYNAtrNameImplTP.ONBESALESCHANNEL);
		if(null != onBehalfSalesChannelDynAtr){
			orderOnBehalfSalesChannel = onBehalfSalesChannelDynAtr.getDynAtrValAsString();
		}
		if ( Utils.isNotEmpty(orderOnBehalfSalesChannel) && !iListOfSalesChannel.contains(orderOnBehalfSalesChannel)) {
			iListOfSalesChannel.add(orderOnBehalfSalesChannel);
		}	
	}
	
	/**
	 * Exact, case-sensitive match against the AP item's service type. The holder is filled first
	 * so the message can name the type.
	 */
	private static boolean isBlockedOnProductType(BlockOrders iBlockOrders, ApTechImpl iApItem, StringHolder ishProductType) {	
		
		String blockedProductType= iBlockOrders.getmProductType();
		String apItemProductType =iApItem.getServiceType();
		ishProductType.value = apItemProductType;
		if(blockedProductType.equals(apItemProductType)){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * The holder receives the order action's code before matching. For example, a rule action type
	 * "ALL" matches any code, while a rule with a different specific code goes through the
	 * config-item path of doFullCheckOnParam.
	 */
	private static boolean isBlockedOnActionType(BlockOrders iBlockOrders, ActionTypeTP.ActionType iActionType, StringHolder ishActionType)
	{
		String blokedActionType = iBlockOrders.getmActionType();
		String oaTypeCode = iActionType.getCode();
		ishActionType.value = oaTypeCode;
		return doFullCheckOnParam(blokedActionType, oaTypeCode);
	}
	
	/**
	 * "*", "all" or "ANY" in the rule pass every user without a session lookup. Otherwise an ICS
	 * session or a missing user never passes, and a real user passes only when RoleOperations
	 * reports the rule's role value as restricted for that user's role ids.
	 */
	private static boolean isBlockedOnUserRole(BlockOrders iBlockOrders){
		
		String blockedUserRole = iBlockOrders.getmUserRole();
		
		// *, ALL or ANY - True
		if(toReturnTrue.contains(blockedUserRole.toUpperCase()))
		{
			return true;
		}
		IlSession session = IlSession.getSession();
		if (session.isIcsSession())
    	{
			return false;

    	}else
    	{
    		

    		HrmUserImpl user = (HrmUserImpl) (Object) session.getUser();
			
    		if (user == null)
            {
    			return false;
            } 
    		// Code for user roles
    		final List roleIdList = user.getmUserRolesVal();
	        if (RoleOperations.isOperationRestricted(roleIdList, blockedUserRole))
	        {
	        	return true;
	        }else
	        {
	        	return false;
	        }
    	}
	}

	/**
	 * Tries three tests in order: wildcard, exact case-sensitive equality, then config-item
	 * membership. For example, base "*" gives true at once. Base "RETAIL" with param "RETAIL" is
	 * equal and gives true. Base "retail" with param "RETAIL" fails equality and is true only if a
	 * config item named "retail" exists and lists the param.
	 */
	private static boolean doFullCheckOnParam(String iBaseValue, String iParamValue)
	{
		// *, ALL and ANY include all - True
		if (toReturnTrue.contains(iBaseValue.toUpperCase())) {
			return true;
		} 

		// Equal to the param value - True
		else if (iBaseValue.equals(iParamValue)) {
			return true;
		}

		// Check for CI getting the list itemName
		else if (ConfigItemServices.checkConfigItemExists(iBaseValue))
		{

			return ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(
					iParamValue, iBaseValue);
		}

		return false;
		
	}
	
	/**
	 * Each holder code is decoded to its display text in the current session locale. The list
	 * order (product type, sales channel, action type) is the order the message receives them.
	 */
	private static List populateMessageParams(StringHolder ishProductType, StringHolder ishSalesChannel, StringHolder ishActionType)
	{
		ProductTypeTP.ProductType productType = (ProductTypeTP.ProductType) (Object) ProductTypeTP.def.findByCode(ishProductType.value);
		String decodeProductType = productType.getDecode(IlSession
				.getCurrentSession().getLocale());
		SalesChannelTP.SalesChannel salesChannel = (SalesChannelTP.SalesChannel) (Object) SalesChannelTP.def.findByCode(ishSalesChannel.value);
		String decodeSalesChannel = salesChannel.getDecode(IlSession
				.getCurrentSession().getLocale());
		ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(ishActionType.value);
		String decodeActionType = actionType.getDecode(IlSession
				.getCurrentSession().getLocale());
		
		// A list typed to String, so only strings can be added to it.
		List msgParams = new TypedList(String.class);
		msgParams.add(decodeProductType);
		msgParams.add(decodeSalesChannel);
		msgParams.add(decodeActionType);
		
		return msgParams;
	}
	
	
}
