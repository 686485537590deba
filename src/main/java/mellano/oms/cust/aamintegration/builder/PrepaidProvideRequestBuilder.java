/*
 * Builds a prepaid provide request by comparing the order's current product configuration with a
 * default configuration. The default is loaded from the kit's root relation and then filled with
 * the kit's MSISDN, equipment and SIM data. computeProductConfigurationDiff walks both trees in
 * parallel. It keeps one CustItemDiff per current component item in mCustItemDiffMap and collects
 * default-only component nodes in mRemovedItems. The property and service change-type overrides
 * read mCustItemDiffMap by the ItemDiff's source item, and buildServiceGroup turns mRemovedItems
 * into REMOVED services, so both collections must be filled first.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertiesType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceGroupType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ProductDiff;
import mellano.oms.pc.Relation;
import mellano.oms.phd.aamintegration.builder.RequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.config.ItemMappingConfiguration;
import mellano.oms.phd.aamintegration.config.PropertyConfiguration;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;
import mellano.oms.phd.aamintegration.config.SpecialPropertyConfiguration;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.aamintegration.mapping.CollectedPropertyMapping;
import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;
import mellano.oms.phd.aamintegration.mapping.SuspendedPropertyMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrepaidProvideRequestBuilder extends RequestBuilder {

	/**
	 * Set at each main node from its catalog item's IS_MULTILINE value. While true, the diff walk
	 * skips sub-components that UtilsImpl.isFnFComponent accepts.
	 */
	protected boolean isMultiline = false;//We need some kind of indication here to indicate that the service is a multiline or not.
	/**
	 * Differences between Current and Default product
	 */
	protected Map<ApItem, CustItemDiffIntf> mCustItemDiffMap;
	/**
	 * list of removed subItems from default product to suspend service
	 */
	protected List<NPCComponentNode> mRemovedItems;

	/**
	 * Root relation looked up by the main item's PC relation id in the kit's PC version. Only the
	 * default product is loaded from it.
	 */
	protected Relation mRootRelation;
	/**
	 * PC version taken from the prepaid kit. It is reused to find item mapping configurations for
	 * removed nodes.
	 */
	protected int mPcVersion;
	
	public PrepaidProvideRequestBuilder(RequestBuilderContext context) {
		super(context);
	}
	
	@Override
	protected ProductDiff computeProductConfigurationDiff()
	{
		// Both collections are recreated on every call, so results from an earlier call are
		// discarded.
		mCustItemDiffMap = new HashMap<ApItem, CustItemDiffIntf>();
		mRemovedItems = new ArrayList<NPCComponentNode>();
		
		ApItem newMainItem = context.getMainItem(); //new main item
		// Throws a RuntimeException, before any tree is loaded, if the order has no unique SIM
		// component or no kit matches its ICCID.
		PrepaidKitInfo prepInfo = getPrepaidKitInfoByMainItem((ApTechImpl)context.getMainItem());
		mPcVersion = prepInfo.getPcVersionId();
		String rootRelId = newMainItem.getMainItem().getPCRelation().getRelationIdVal();
		mRootRelation = Relation.getRelationByRidAndVid(rootRelId, mPcVersion);
		//Create default and current product
		MlCustomer mlCustomer = newMainItem.getOwner().getCustomer();
		// The default tree is loaded with no item and the root relation. The current tree is
		// loaded with the order's main item and a null relation, which loadProductConfiguration
		// replaces with that item's own root relation.
		NPCMainNode defaultMainNode = loadProductConfiguration(mlCustomer, (ApItem)null, mRootRelation);
		NPCMainNode currentMainNode = loadProductConfiguration(mlCustomer, newMainItem, (Relation)null);
		//Add common setup to default items
		populateDefaultProduct(prepInfo, defaultMainNode);
		//Set diff obj
		CustItemDiffIntf custItemDiff = (CustItemDiffIntf)Factory.CreateAnon(CustItemDiff.class);
		// If the default main node were null, CustItemDiff.init would mark the whole main item
		// ADDED with diff action 1.
		custItemDiff.init(currentMainNode, defaultMainNode);
		// Lookups later use itemDiff.getm_sourceItem() as the key, so they find this entry only if
		// that item equals the current node's item under HashMap rules.
		mCustItemDiffMap.put((ApItem)currentMainNode.getItem(), custItemDiff);
		//recursively handle subItems
		
		checkItemRecursively(currentMainNode, defaultMainNode);
		
		// The inherited diff is computed only after both collections are filled, so any overridden
		// hook it reaches sees complete data.
		return super.computeProductConfigurationDiff();
	}
	
	/**
	 * Pass constant mSISDN and equipment to defaults product.
	 * @param prepInfo
	 * @param defaultMainNode
	 */
	protected void populateDefaultProduct(PrepaidKitInfo prepInfo, NPCMainNode defaultMainNode) {
		// Assumes the context is a RequestBuilderContextImpl. An old MSISDN on the context takes
		// precedence over the kit's MSISDN.
		String oldMSISDN = ((RequestBuilderContextImpl)context).getOldMSISDN();
		if (oldMSISDN == null)
			oldMSISDN = prepInfo.getMSISDN();
		defaultMainNode.setAttribute("MSISDN", oldMSISDN);
		
		// The equipment and SIM nodes share this parent. Copying the kit's values onto the default
		// tree means the attribute diff reports only values that differ from the kit.
		NPCNode eqAndSim = (NPCNode)defaultMainNode.getChildByName("201543");
		NPCNode equipment = (NPCNode)eqAndSim.getChildByName("201573");
		equipment.setAttribute("Model", prepInfo.getModel()); //MODEL
		equipment.setAttribute("Make", prepInfo.getMake()); //MAKE
		equipment.setAttribute("SKU", prepInfo.getEquipmentSKU()); //SKU
		equipment.setAttribute("IMEI", prepInfo.getIMEI()); //IMEI
		NPCNode simCard = (NPCNode)eqAndSim.getChildByName("201663");
		simCard.setAttribute("IMSI_ATT", prepInfo.getIMSIDetails()); //IMSI
		simCard.setAttribute("ICCID", prepInfo.getICCID()); //ICCID		
	}

	/**
	 * Check difference of nodes based on item subItems diff.
	 * @param currentNode
	 * @param defaultNode
	 */
	protected void checkItemRecursively(NPCComponentNode currentNode, NPCComponentNode defaultNode) {
		
		// Only main nodes reset the flag, so the value set here also governs every nested call
		// below this main node.
		if (currentNode.isMain()) {
			String dynPropVal = (String)currentNode.getItem().getOffer().getCatalogItem().getDynBillPropValueByName("IS_MULTILINE");
			if (dynPropVal != null && dynPropVal.equals("1"))
				isMultiline = true;
			else
				isMultiline = false;
		}
		
		
		//2.Fill default sub node to a Map
		List<NPCNode> currentSubComponents = currentNode.getChildren();
		// Indexes the default component children by their relation id to the parent. Non-component
		// children are ignored, and a later child with the same relation id replaces an earlier
		// one.
		HashMap<String, NPCComponentNode> defNodeMap; 
		if (defaultNode != null)
		{
			List<NPCNode> defaultSubComponents = defaultNode.getChildren();
			defNodeMap = new HashMap<String, NPCComponentNode>(defaultSubComponents.size());
			for (NPCNode defaultSubNode : defaultSubComponents) {
				if(defaultSubNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO)
					defNodeMap.put(defaultSubNode.getRelationToParent().getRelationIdVal(), (NPCComponentNode)defaultSubNode);
			}
		}
		else
		{
			// With no default node the map is empty, so every current child gets a null default
			// and is marked ADDED by CustItemDiff.init.
			defNodeMap = new HashMap<String, NPCComponentNode>(0);
		}
		
		//3.for every subCo in subItem -> create diffObj and check recursively
		for (NPCNode currentSubNode : currentSubComponents) {
			if (currentSubNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO) {
				
				// A skipped FnF component gets no diff entry, and a default node with the same
				// relation id stays in defNodeMap, so that default node is later listed as
				// removed.
				if(!isMultiline || !UtilsImpl.isFnFComponent((ApItem)currentSubNode.getItem()))
				{
					String relationIdVal = currentSubNode.getRelationToParent().getRelationIdVal();
					CustItemDiffIntf custItemDiff = (CustItemDiffIntf)Factory.CreateAnon(CustItemDiff.class);
					// A relation id with no default match yields null here. For example, a new
					// component is diffed as ADDED with diff action 1, and so are all of its
					// sub-components.
					custItemDiff.init((NPCComponentNode)currentSubNode, defNodeMap.get(relationIdVal));
					mCustItemDiffMap.put((ApItem)currentSubNode.getItem(), custItemDiff);
					checkItemRecursively((NPCComponentNode)currentSubNode, defNodeMap.get(relationIdVal));
					// The entry is removed only after the recursion, so whatever is left are
					// default-only nodes. A second current child with the same relation id then
					// finds no default and is treated as ADDED.
					defNodeMap.remove(relationIdVal);
				}
				
			}
		}
		//4.If anything left in defSubNodeMap this means that this node is deleted. Create diff obj for every subnode recursively
			Iterator<String> relationId = defNodeMap.keySet().iterator();	
			// Each leftover default node is listed, followed by its component descendants
			// depth-first. Removed nodes get no CustItemDiff entry.
			while (relationId.hasNext()) {
				String relatID = relationId.next();
				mRemovedItems.add(defNodeMap.get(relatID));
				addRemovedSubItemsRecursively(defNodeMap.get(relatID));
			}
	}
	
	/**
	 * add removed nodes and recursively removed sub nodes into removed list
	 * @param removedNode
	 */
	private void addRemovedSubItemsRecursively(NPCComponentNode removedNode) {
		
		// Only component-type children are followed, so a non-component child's subtree is never
		// visited.
		if (null != removedNode)
		{
			List<NPCNode> removedSubComponents = removedNode.getChildren();
			for (NPCNode removedSubNode : removedSubComponents) {
				if (removedSubNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO) {
					mRemovedItems.add((NPCComponentNode)removedSubNode);
					addRemovedSubItemsRecursively((NPCComponentNode)removedSubNode);
				}
			}
		}	
	}
	
	/*
	 * Add removed services to service group
	 */
	@Override
	protected ServiceGroupType buildServiceGroup() {
		
		// Removed services are appended after the services built by the inherited logic.
		ServiceGroupType serviceGroup = super.buildServiceGroup();
		List<ServiceType> removedServices = buildRemovedServices();
		serviceGroup.getService().addAll(removedServices);
		
		return serviceGroup;
	}

	protected ModifiablePropertyType buildProperty(ItemDiff itemDiff, PropertyConfiguration propertyConfig) {
		
		// Uses this class's override, which answers from the recorded attribute diffs rather than
		// from the ItemDiff.
		ChangeType attrChangeType = getPropertyChangeType(itemDiff, propertyConfig.getSourceAttributeName());
		Object atrValueObj = itemDiff.getm_sourceItem().getAtrValue(propertyConfig.getSourceAttributeName());
		// A missing attribute value is sent as an empty string, not null.
		String attrVal = "";
		if (atrValueObj != null)
			attrVal = atrValueObj.toString();
		
		String attrOldVal = null;
		// UPDATED comes only from a recorded attribute diff. The lookup key is the source
		// attribute name, which must match the property name CustItemDiff stored the change under.
		if (attrChangeType.equals(ChangeType.UPDATED))
		{
			attrOldVal = mCustItemDiffMap.get(itemDiff.getm_sourceItem()).getAttrDiffByName(propertyConfig.getSourceAttributeName()).getTargetAttrValue(); 
		}
			
		// The old value stays null for every change type except UPDATED.
		ModifiablePropertyType property = requestHelper.buildProperty(propertyConfig.getPropertyName(), attrVal, attrChangeType, attrOldVal);
		return property;
	}

	@Override
	protected ChangeType getPropertyChangeType(ItemDiff itemDiff, String attrName) {
		
		// An attribute with no recorded difference reports NONE.
		CustItemDiffIntf custItemDiff = mCustItemDiffMap.get(itemDiff.getm_sourceItem());
		CustAttrDiffIntf custAttrDiff = custItemDiff.getAttrDiffByName(attrName); 
		if (custAttrDiff != null)
			return custAttrDiff.getDifferenceType();
		else return ChangeType.NONE;	
	}
	
	/**
	 * set updated from N aftet update was found
	 */
	@Override
	protected List<ModifiablePropertyType> buildSpecialProperties(ItemDiff itemDiff, ServiceConfiguration svcConfig) {
		Collection<SpecialPropertyConfiguration> specialPropertiesConfig = svcConfig.getSpecialPropertyConfiguration();
		List<ModifiablePropertyType> properties = new ArrayList<ModifiablePropertyType>();

		for (SpecialPropertyConfiguration specialPropertyConfig : specialPropertiesConfig) {
			IPropertyMapping propertyMapping = specialPropertyConfig.getCustomizationObj();
			ModifiablePropertyType property = propertyMapping.invoke(context, specialPropertyConfig, itemDiff);
			CustItemDiffIntf custItemDiff = mCustItemDiffMap.get(itemDiff.getm_sourceItem());
			// set "updatedFrom" to "N" if "Y" was found
			if("Y".equals(property.getPropValue())){
				property.setChange(ChangeType.UPDATED);
				property.setUpdatedFrom("N");
			}
			
			// ADDED and REMOVED items pass their change through. Every other item's special
			// properties become NONE, unless "Y" was found above.
			if ( ChangeType.ADDED ==  custItemDiff.getConvertedChangeType())
				property.setChange(ChangeType.ADDED); 
			else if (ChangeType.REMOVED ==  custItemDiff.getConvertedChangeType())
				property.setChange(ChangeType.REMOVED);
			else if (!"Y".equals(property.getPropValue()))
				property.setChange(ChangeType.NONE);
			
			// Each special property configuration yields exactly one property, in configuration
			// order.
			properties.add(property);
		}

		return properties;
	}
	
	/**
	 * update if attributes were changed
	 */
	@Override
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {
		
		//Use DIFF -> if MSISDN PROP in inside the service -> Update
		if(requestHelper.hasUpdatedProperties(service))
			return ChangeType.UPDATED;
		
		//Find state diffrence of an Item in order.
		CustItemDiffIntf custItemDiff = mCustItemDiffMap.get(itemDiff.getm_sourceItem());								       
		// Diff action is 2 for SU status with no attribute change, 16 for an attribute change
		// alone, and 18 for both (16 + 2). Reached only when no property of the service is
		// UPDATED, since the check above wins over item state.
		switch (custItemDiff.getDiffAction()) {
					case  2:
					case 18://Active to Activating scenarios
					return (requestHelper.isItemStatusUpdatedInCurrentOA(itemDiff.getm_sourceItem())) ? ChangeType.UPDATED : ChangeType.NONE;
					case 16://	New item is "Activating".
					return ChangeType.NONE;
				}
		
		// Other diff actions, such as 0 or 8, use the change type CustItemDiff translated. Diff
		// action 1 gives ADDED.
		ChangeType changeType = custItemDiff.getConvertedChangeType();
		
		return changeType;	
	}

	/**
	 * Removed nodes whose caption has no mapping configuration, or whose configuration has no
	 * service list, add nothing. Otherwise each service configuration adds one REMOVED service.
	 */
	protected List<ServiceType> buildRemovedServices() {
		
		List<ServiceType> removedServices = new ArrayList<ServiceType>();
		for (NPCComponentNode removedNode : mRemovedItems) {
			
			String itemCaption = removedNode.getCatalogItem().getCaptionVal();
			ItemMappingConfiguration itemMappingConfig = AAMMappingConfiguration.getInstance().getItemMappingConfiguration(itemCaption, mPcVersion);
			if (itemMappingConfig != null) {
				
				List<ServiceConfiguration> itemServiceConfigs = itemMappingConfig.getServiceConfigurations();
				if (itemServiceConfigs != null) {
					for (ServiceConfiguration itemServiceConfig : itemServiceConfigs) {
						
						ServiceType service = buildRemovedService(removedNode, itemServiceConfig);
						removedServices.add(service);
					}
				}
			}
		}
		return removedServices;
	}
	
	/**
	 * Properties are built into the ModifiablePropertiesType that was attached just above, before
	 * the change type is set.
	 */
	protected ServiceType buildRemovedService(NPCComponentNode removedNode, ServiceConfiguration svcConfig) {
		
		ServiceType service = new ServiceType();
		service.setName(svcConfig.getServiceName());
		ModifiablePropertiesType properties = new ModifiablePropertiesType();
		service.setProperties(properties);
		
		buildPropertiesForRemovedService(removedNode, svcConfig, service);
		
		ChangeType svcChangeType = ChangeType.REMOVED;
		service.setChange(svcChangeType);	
		
		return service;
	}
	
	/**
	 * Mapped properties are added first, then special properties. The returned object is the one
	 * already attached to aamSvc.
	 */
	protected ModifiablePropertiesType buildPropertiesForRemovedService(NPCComponentNode removedNode, ServiceConfiguration svcConfig, ServiceType aamSvc) {
		
		List<PropertyConfiguration> propertiesConfig = svcConfig.getPropertiesConfiguration();
		List<ModifiablePropertyType> properties = aamSvc.getProperties().getProperty();
		for (PropertyConfiguration propertyConfig : propertiesConfig) {
			properties.add(buildPropertyForRemovedService(removedNode, propertyConfig));
		}
		properties.addAll(buildSpecialPropertiesForRemovedServices(svcConfig));
		
		return aamSvc.getProperties();
	} 

	protected ModifiablePropertyType buildPropertyForRemovedService(NPCComponentNode removedNode, PropertyConfiguration propertyConfig) {
		
		ChangeType attrChangeType = ChangeType.REMOVED;
		// Reads the node attribute by the source attribute name, as buildProperty does.
		String attrVal = removedNode.getAttribute(propertyConfig.getSourceAttributeName());
			
		// A removed property carries its current node value and never an old value.
		ModifiablePropertyType property = requestHelper.buildProperty(propertyConfig.getPropertyName(), attrVal, attrChangeType, null);
		return property;
	}
	
	protected List<ModifiablePropertyType> buildSpecialPropertiesForRemovedServices(ServiceConfiguration svcConfig) {
		
		Collection<SpecialPropertyConfiguration> specialPropertiesConfig = svcConfig.getSpecialPropertyConfiguration();
		List<ModifiablePropertyType> properties = new ArrayList<ModifiablePropertyType>();

		for (SpecialPropertyConfiguration specialPropertyConfig : specialPropertiesConfig) {
			
			IPropertyMapping propertyMapping = specialPropertyConfig.getCustomizationObj();
			// Collected and suspended mappings send "N". Any other mapping type sends an empty
			// string, and all of them are marked REMOVED.
			String propValue = "";
			
			if (propertyMapping instanceof CollectedPropertyMapping) {
				propValue = "N";
			} else if (propertyMapping instanceof SuspendedPropertyMapping) {
				propValue = "N";
			} 
			ModifiablePropertyType property = requestHelper.buildProperty(specialPropertyConfig.getPropertyName(), propValue, ChangeType.REMOVED, null);

			properties.add(property);
		}	
		return properties;
	}
	
	/**
	 * Both trees are loaded with the same provide action type and activity, with initiation rules
	 * on and no quote on load.
	 */
	protected final NPCMainNode loadProductConfiguration(MlCustomer mlCustomer, ApItem mainItem, Relation product2OfferRelaiton)
	{
		LoadConfiguration loadConfiguration = (LoadConfiguration)Factory.CreateAnon(LoadConfiguration.class);
		loadConfiguration.setMainItem(mainItem);
		loadConfiguration.setProduct2OfferRelaiton(product2OfferRelaiton);
		loadConfiguration.setCustomer(mlCustomer);
		loadConfiguration.setOaType(ActionTypeTP.PR);
		loadConfiguration.setActivateInitiationRules(true);
		loadConfiguration.setActivityName("PreactivatedProvide");//TODO:: Add new Activity
		loadConfiguration.setQuoteOnLoad(false);
		//if smart offering mode need to set oa and product 2 offering
		if (mainItem != null)
		{
			// With a main item, its order action and root relation take the place of the relation
			// argument set above.
			loadConfiguration.setOrderAction(mainItem.getOrderAction());
			loadConfiguration.setProduct2OfferRelaiton(mainItem.getRootRelationVal());
			
		}
		
		//now we are ready for it
		loadConfiguration.execute();
		NPCMainNode mainNode = loadConfiguration.getMainNode();
		return mainNode;
	}

	/**
	 * Requires exactly one SIM component. A null list or any other count throws with the order
	 * unit id, and a known ICCID with no kit also throws.
	 */
	public PrepaidKitInfo getPrepaidKitInfoByMainItem(ApTechImpl mainItem)
	{
		List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(mainItem);
		PrepaidKitInfo prepaidKit = null;
		if(simComponents != null && simComponents.size() == 1){
			String iccid = simComponents.get(0).getAttribute("ICCID");
			prepaidKit = (PrepaidKitInfo) PrepaidKitInfo.find(iccid);
			if(prepaidKit == null)
				throw new RuntimeException("Prepaid kit not found for ICCID: "+iccid);
		} else {
			throw new RuntimeException("Unique SIM component not found for oa: "+context.getOrderAction().getorderUnitId());
		}
		return prepaidKit;
	}
}
