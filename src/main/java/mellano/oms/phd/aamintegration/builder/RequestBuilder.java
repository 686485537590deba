package mellano.oms.phd.aamintegration.builder;

import mellano.epi.util.StringUtil;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.gpve.utils.datatypes.request.HeaderType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertiesType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceGroupType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.AttrDiff;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ItemDiffBuilder;
import mellano.oms.osproduct.ProductDiff;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.aamintegration.config.ItemMappingConfiguration;
import mellano.oms.phd.aamintegration.config.PropertyConfiguration;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;
import mellano.oms.phd.aamintegration.config.SpecialPropertyConfiguration;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;
import mellano.oms.phd.aamintegration.utils.RequestBuilderUtils;
import mellano.oms.phd.osproduct.ItemDiff_Activation;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides the core functionality to build a valid Activation Request to AAM from an OA on Business Product. The actual functionality
 * is based on the ProductConfiguration Diff. For a supported flow, a mapping configuration must be provided using the
 * {@link AAMMappingConfigurationInitializer} service in order to specifies mapping between the Business Product components/attributes to the
 * AAM services/properties. The Activation request building is delegated the Request building , using the {@link RequestBuilderFactory}.
 * 
 */
public class RequestBuilder {

	/**
	 * Shared with every builder created from it; decorators built by RequestBuilderFactory are
	 * given the builder, not this context.
	 */
	protected final RequestBuilderContext context;

	/**
	 * @return The execution context associated with this instance.
	 */
	public RequestBuilderContext getContext() {
		return context;
	}

	protected ProductDiff productDiff = null;

	protected RequestBuilderUtils requestHelper = null;

	protected Map<String, Set<ServiceContributors>> serviceContributorsMap = null;

	protected RequestBuilder(RequestBuilderContext context) {
		this.context = context;
		// init runs before requestHelper is assigned, so an override of init must not use
		// requestHelper.
		init();
		requestHelper = RequestBuilderUtils.create(context.getOrderAction());
	}

	protected void init() {
		// Null when the diff could not be computed; see computeProductConfigurationDiff.
		productDiff = computeProductConfigurationDiff();
		serviceContributorsMap = new HashMap<String, Set<ServiceContributors>>();
	}

	/**
	 * Lazily creates and stores an empty set for an unknown name, so the returned set is the live
	 * entry and repeated calls with one name return the same set.
	 */
	public Set<ServiceContributors> getServiceContributors(String serviceName) {
		Set<ServiceContributors> serviceContributorsSet = serviceContributorsMap.get(serviceName);
		if (serviceContributorsSet == null) {
			serviceContributorsSet = new HashSet<ServiceContributors>();
			serviceContributorsMap.put(serviceName, serviceContributorsSet);
		}
		return serviceContributorsSet;

	}

	public Set<ApItem> getContributorsForService(ServiceType service) {
		Set<ServiceContributors> serviceContributorsSet = getServiceContributors(service.getName());
		for (ServiceContributors scs : serviceContributorsSet) {
			// Identity comparison on purpose: several service instances can share one name, one
			// per contributing item, and only the exact instance counts.
			if (scs.getService() == service) {
				return scs.getContributors();
			}
		}
		// Empty when no recorded contributor holds this exact instance.
		return Collections.EMPTY_SET;
	}

	public String getSubType() {
		return context.getSubType();
	}

	public String getReason() {
		return context.getReason();
	}

	/**
	 * @return The product configuration diff of the main item, or null if it could not be computed.
	 */
	protected ProductDiff computeProductConfigurationDiff() {
		ErrorCodeHolder iStatusH = new ErrorCodeHolder();
		IItemDiff itemDiffImplementor = (IItemDiff) Factory.CreateAnon(ItemDiff_Activation.class);
		if (itemDiffImplementor != null) {
			ItemDiffBuilder itemDiffBuilder = createAndInitItemDiffBuilder(itemDiffImplementor);
			ProductDiff productDiff = ItemDiff.getProductDiff(itemDiffBuilder, iStatusH);
			// Any status other than success discards the computed diff and yields null.
			if (iStatusH.value == ErrorCode.successCN) {
				return productDiff;
			}
		}
		return null;
	}

	/**
	 * @param itemDiffImplementor
	 *            The OMS ItemDiff Implementor class to be plugged in the arriving request.
	 * @return <code>ItemDiffBuilder</code> instance that this request builder uses to compute the products diff.
	 */
	protected ItemDiffBuilder createAndInitItemDiffBuilder(IItemDiff itemDiffImplementor) {
		ItemDiffBuilder itemDiffBuilder = (ItemDiffBuilder) Factory.CreateAnon(ItemDiffBuilder.class);
		// Child items and referenced dominant and subordinate items are walked as well; proposals
		// are left out of the diff.
		itemDiffBuilder.setCheckRecursively(true);
		itemDiffBuilder.setIncludeProposals(false);
		itemDiffBuilder.setItem(context.getMainItem());
		itemDiffBuilder.setItemDiffInstance(itemDiffImplementor);
		itemDiffBuilder.setCheckReferencedDominants(true);
		itemDiffBuilder.setCheckReferencedSubordinates(true);
		return itemDiffBuilder;
	}

	/**
	 * @return The {@link HeaderType} to be attached to the Activation request
	 */
	protected HeaderType buildHeader() {
		HeaderType header = new HeaderType();
		OmOrderAction orderAction = context.getOrderAction();
		if (orderAction != null) {
			header.setOrderId(orderAction.getId());
		} else {
			// Contexts created without an order action still get an order id.
			header.setOrderId("NA");
		}
		header.setApplicationCode("OMS");
		header.setPriority((byte) 40);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date today = DateTime.getDate();
		// Second precision only; the fraction is always the literal ".0" appended after the 14
		// digits.
		header.setTimeStamp(formatter.format(new Timestamp(today.getTime())) + ".0");
		return header;
	}

	/**
	 * @return The {@link CustomerType} to be attached to the Activation request
	 */
	protected CustomerType buildCustomer() {
		CustomerType customer = new CustomerType();
		customer.setCustomerId(context.getSubscriberId());
		return customer;
	}

	/**
	 * @return The {@link ServiceGroupType} to be attached to the Activation request. Note that the method delegates the actual construction of
	 *         services to {@link RequestBuilder#buildServices()}.
	 */
	protected ServiceGroupType buildServiceGroup() {
		ServiceGroupType serviceGroup = new ServiceGroupType();
		serviceGroup.setMainComponent(context.getMainItem().getServiceTypeVal().getCode());
		// Requires a non-null order action of type OmOrderActionImpl. When it reports
		// isBAFIProduct, the fixed code replaces the main item's service type code.
		if (((OmOrderActionImpl) getContext().getOrderAction()).isBAFIProduct()) {
			serviceGroup.setMainComponent("WLSM");
		}
		List<ServiceType> createdServices = buildServices();
		// Must run before the list is added, since applySwap removes the swapped-out services from
		// it.
		applySwap(createdServices);
		serviceGroup.getService().addAll(createdServices);
		return serviceGroup;
	}

	/**
	 * Builds and returns the AAM Services based on the product configuration diff. For each OMS Component in the Diff the service builder
	 * searches in the AAM Mapping all the corresponding Services and for each Service the corresponding properties.
	 * 
	 * @return the AAM Services as a List of {@link ServiceType}
	 * 
	 * @see {@link RequestBuilder#buildServiceGroup()}
	 */
	private List<ServiceType> buildServices() {
		Collection<ItemDiff> itemDiffs = productDiff.getConfigurationMap().values();
		List<ServiceType> createdServices = new ArrayList<ServiceType>();
		for (ItemDiff itemDiff : itemDiffs) {
			// Skipped items produce no services and are never recorded as contributors.
			if (!isRelevant(itemDiff))
				continue;
			String itemCaption = itemDiff.getm_sourceItem().getCatalogItem().getCaptionVal();
			int pcVersionId = itemDiff.getm_sourceItem().getCatalogItem().getVersionIdVal();
			ItemMappingConfiguration itemMappingConfig = AAMMappingConfiguration.getInstance().getItemMappingConfiguration(itemCaption, pcVersionId);
			List<ServiceConfiguration> itemServiceConfigs = itemMappingConfig.getServiceConfigurations();

			ServiceContributors serviceContributors = null;
			// Every configuration yields a new ServiceType, even when another item already built
			// one with that name; all instances are kept under the name, which the swap logic
			// relies on.
			for (ServiceConfiguration itemServiceConfig : itemServiceConfigs) {
				Set<ServiceContributors> serviceContributorsSet = getServiceContributors(itemServiceConfig.getServiceName());
				ServiceType service = buildService(itemDiff, itemServiceConfig);
				createdServices.add(service);
				serviceContributors = new ServiceContributors(service);
				serviceContributorsSet.add(serviceContributors);
				serviceContributors.addContributor(itemDiff.getm_sourceItem());
			}
		}
		return createdServices;
	}

	/**
	 * Constructs a single AAM Service based on the provided mapping configuration.
	 * 
	 * @param itemDiff
	 *            The Oms component that contributes to the constructed service.
	 * @param svcConfig
	 *            The applicable mapping configuration between the Component and the AAM Service name.
	 * @return An instance of {@link ServiceType} representing the AAM Service
	 */
	protected ServiceType buildService(ItemDiff itemDiff, ServiceConfiguration svcConfig) {
		ServiceType service = new ServiceType();
		service.setName(svcConfig.getServiceName());
		ModifiablePropertiesType properties = new ModifiablePropertiesType();
		service.setProperties(properties);
		// Properties are filled before the change type is set, so an override of
		// getServiceChangeType can read them through the service argument.
		buildPropertiesForService(itemDiff, svcConfig, service);
		service.setChange(getServiceChangeType(itemDiff, svcConfig, service));
		return service;
	}

	/**
	 * Computes and returns the {@link ChangeType} to be assigned to the service being constructed. If the Service change type is different than
	 * NONE and the item status has not been updated in the current order action, the service change type is set to NONE.
	 * 
	 * @param itemDiff
	 *            The Oms component that contributes to the constructed service.
	 * @param svcConfig
	 *            The applicable mapping configuration between the Component and the AAM Service name.
	 * @param service
	 *            The actual service to which the properties are built.
	 * @return The service {@link ChangeType}
	 * @see {@link RequestBuilderUtils#isItemStatusUpdatedInCurrentOA(ApItem)}
	 */
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {
		// Assumes the converted diff action is a ChangeType.
		ChangeType change = (ChangeType) itemDiff.getConvertedDiffAction();
		if (!change.equals(ChangeType.NONE)) {
			if (requestHelper.isItemStatusUpdatedInCurrentOA(itemDiff.getm_sourceItem())) {
				return change;
			} else {
				return ChangeType.NONE;
			}
		}
		return change;
	}

	/**
	 * Creates the Properties objects according to the mapping configuration values
	 * 
	 * @param itemDiff
	 *            The OMS Component that contains all the attributes values and the change type of the corresponding property.
	 * @param svcConfig
	 *            The service mapping configuration.
	 * @param aamSvc
	 *            The service object being constructed.
	 * @return The services Property object.
	 */
	protected ModifiablePropertiesType buildPropertiesForService(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType aamSvc) {
		List<PropertyConfiguration> propertiesConfig = svcConfig.getPropertiesConfiguration();
		List<ModifiablePropertyType> properties = aamSvc.getProperties().getProperty();

		for (PropertyConfiguration propertyConfig : propertiesConfig) {
			properties.add(buildProperty(itemDiff, propertyConfig));
		}

		properties.addAll(buildSpecialProperties(itemDiff, svcConfig));
		return aamSvc.getProperties();
	}

	/**
	 * Creates and returns a Property object of type ModifiablePropertyType.
	 * 
	 * @param itemDiff
	 *            The OMS Component that contains all the attributes values and the change type of the corresponding property.
	 * @param propertyConfig
	 *            The property configuration from which the OMS component attribute name is retrieved.
	 * @return A built {@link ModifiablePropertyType} instance.
	 */
	protected ModifiablePropertyType buildProperty(ItemDiff itemDiff, PropertyConfiguration propertyConfig) {
		ChangeType attrChangeType = getPropertyChangeType(itemDiff, propertyConfig.getSourceAttributeName());
		Object atrValueObj = itemDiff.getm_sourceItem().getAtrValue(propertyConfig.getSourceAttributeName());
		// A missing attribute value is sent as an empty string, never null.
		String attrVal = "";
		if (atrValueObj != null) {
			attrVal = atrValueObj.toString();
		}
		String attrOldVal = null;
		// The old value is read only for UPDATED properties; it stays null otherwise or when the
		// comparing item has no value.
		if (attrChangeType.equals(ChangeType.UPDATED)) {
			Object atrOldValueObj = itemDiff.getm_comparingItem().getAtrValue(propertyConfig.getSourceAttributeName());
			if (atrOldValueObj != null) {
				attrOldVal = atrOldValueObj.toString();
			}
		}
		ModifiablePropertyType property = requestHelper.buildProperty(propertyConfig.getPropertyName(), attrVal, attrChangeType, attrOldVal);
		return property;
	}

	/**
	 * @param itemDiff
	 *            The changes on an OMS Component to which an AAM service has a contributed.
	 * @param attrName
	 *            The OMS Component attribute name.
	 * @return The property ChangeType value.
	 */
	protected ChangeType getPropertyChangeType(ItemDiff itemDiff, String attrName) {
		ChangeType propChangeType = ChangeType.NONE;
		// Without an order action every property is NONE.
		if (context.getOrderAction() != null) {
			int itemDiffAction = itemDiff.getDiffAction();
			switch (itemDiffAction) {
				case 1:
				case 3:
				case 33:
				case 49:
					propChangeType = ChangeType.ADDED;
					break;
				case 8:
					// Stays NONE unless the item status was changed in the current order action.
					if (requestHelper.isItemStatusUpdatedInCurrentOA(itemDiff.getm_sourceItem())) {
						propChangeType = ChangeType.REMOVED;
					}
					break;
				case 16:
				case 18:
				case 20:
				case 24:
					// Only attributes with their own AttrDiff become UPDATED; the other attributes
					// of a changed item stay NONE.
					AttrDiff attrDiff = itemDiff.getChangedAttrDiffByName(attrName);
					if (attrDiff != null) {
						propChangeType = ChangeType.UPDATED;
					}
					break;

				default:
					break;
			}
		}
		return propChangeType;
	}

	/**
	 * Pairs one built service instance with the items that produced it; buildServices adds exactly
	 * one item per instance.
	 */
	public class ServiceContributors {
		private final ServiceType service;
		private Set<ApItem> contributors = new HashSet<ApItem>();

		ServiceContributors(ServiceType service) {
			this.service = service;
		}

		public ServiceType getService() {
			return service;
		}

		void addContributor(ApItem item) {
			contributors.add(item);
		}

		public Set<ApItem> getContributors() {
			// Read-only view; items are added only through addContributor.
			return Collections.unmodifiableSet(contributors);
		}

		public ApItem getFirstContributorItem() {
			// Backed by a HashSet, so with several contributors the returned one is arbitrary.
			return contributors.isEmpty() ? null : contributors.iterator().next();
		}

		/**
		 * Matches by catalog caption, so different items of the same catalog component count as
		 * one. A null caption throws.
		 */
		private boolean containsItem(ApItem item) {
			String itemCaption = item.getCatalogItem().getCaptionVal();
			if (itemCaption == null) {
				throw new NullPointerException("Caption is not defined for catalog item " + item.getCatalogItemIdVal());
			}
			for (ApItem contributor : contributors) {
				if (itemCaption.equals(contributor.getCatalogItem().getCaptionVal())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Items with diff action 98, and items the helper reports as old ceased, produce no services.
	 */
	protected boolean isRelevant(ItemDiff itemDiff) {
		if (itemDiff.getDiffAction() == 98)
			return false;
		if (requestHelper.isItemOldCeased(itemDiff.getm_sourceItem()))
			return false;
		return true;
	}

	/**
	 * Each entry is built by its own customization object; the results are appended after the
	 * configured properties.
	 */
	protected List<ModifiablePropertyType> buildSpecialProperties(ItemDiff itemDiff, ServiceConfiguration svcConfig) {
		Collection<SpecialPropertyConfiguration> specialPropertiesConfig = svcConfig.getSpecialPropertyConfiguration();
		List<ModifiablePropertyType> properties = new ArrayList<ModifiablePropertyType>();
		for (SpecialPropertyConfiguration specialPropertyConfig : specialPropertiesConfig) {
			IPropertyMapping propertyMapping = specialPropertyConfig.getCustomizationObj();
			ModifiablePropertyType property = propertyMapping.invoke(context, specialPropertyConfig, itemDiff);
			properties.add(property);
		}
		return properties;
	}

	/**
	 * A REMOVED service paired with an ADDED service of the same name is dropped, and the ADDED
	 * one is rewritten against the removed values.
	 */
	private void applySwap(List<ServiceType> services) {

		List<ServiceType> relevantServices = new ArrayList<ServiceType>();
		for (ServiceType service : services) {
			if (isRelevantForSwap(service)) {
				relevantServices.add(service);
			}
		}

		// Swapping must precede removal, because it reads the property values of the services
		// about to be removed.
		swapServices(relevantServices);
		services.removeAll(relevantServices);
	}

	private void swapServices(List<ServiceType> services) {
		ServiceType serviceToUpdate = null;
		for (ServiceType removedService : services) {
			// The set includes the removed service itself, which the equals check below skips.
			Collection<ServiceContributors> servicesContributors = getServiceContributors(removedService.getName());
			for (ServiceContributors serviceContributors : servicesContributors) {
				serviceToUpdate = serviceContributors.getService();
				if (!removedService.equals(serviceToUpdate)) {
					updateServiceForSwap(serviceToUpdate, removedService);
				}
			}
		}

	}

	private void updateServiceForSwap(ServiceType serviceToUpdate, ServiceType removedService) {

		ChangeType change = ChangeType.NONE;
		boolean shouldUpdateServiceChangeType = false;
		String removedPropertyValue = null;
		ModifiablePropertyType removedProperty;
		List<ModifiablePropertyType> propertiesToUpdate = serviceToUpdate.getProperties().getProperty();
		for (ModifiablePropertyType propertyToUpdate : propertiesToUpdate) {
			removedPropertyValue = null;
			removedProperty = requestHelper.getPropertyByName(removedService, propertyToUpdate.getPropName());
			if (null != removedProperty) {
				// Prefers the removed property's previous value and falls back to its current
				// value when that is empty or null.
				removedPropertyValue = removedProperty.getUpdatedFrom();
				if (StringUtil.isEmptyOrNull(removedPropertyValue)) {
					removedPropertyValue = removedProperty.getPropValue();
				}
			}
			// Requires a non-null value on every property of the kept service.
			if (propertyToUpdate.getPropValue().equals(removedPropertyValue)) {
				propertyToUpdate.setChange(ChangeType.NONE);
			} else {
				propertyToUpdate.setChange(ChangeType.UPDATED);
				propertyToUpdate.setUpdatedFrom(removedPropertyValue);
				shouldUpdateServiceChangeType = true;
			}
		}

		// The kept service is UPDATED if any property differs from the removed one, NONE
		// otherwise.
		if (shouldUpdateServiceChangeType) {
			serviceToUpdate.setChange(ChangeType.UPDATED);
		} else {
			serviceToUpdate.setChange(ChangeType.NONE);
		}

	}

	/**
	 * True only for a REMOVED service of a single-cardinality component whose name was built
	 * exactly twice, the other instance being ADDED.
	 */
	private boolean isRelevantForSwap(ServiceType service) {
		if (service.getChange() != ChangeType.REMOVED) {
			return false;
		}

		Set<ApItem> contributorItems = getContributorsForService(service);
		// An empty contributor set throws NoSuchElementException here.
		ApItem contributorItem = contributorItems.iterator().next();

		if (contributorItem == null) {
			StringBuilder sb = new StringBuilder("Invalid Service found: ");
			sb.append(service.getName()).append(". Service is not mapped from any catalog component!");
			throw new NullPointerException(sb.toString());
		}

		// Components allowed more than once may legitimately yield several services with one name,
		// so they are never swapped.
		if (contributorItem.getPCRelation().getMaximumQuantityVal() > 1) {
			return false;
		}

		Collection<ServiceContributors> servicesContributors = getServiceContributors(service.getName());
		if (servicesContributors.size() == 1) {
			return false;
		}

		// More than two instances for a single-cardinality component is a configuration error. The
		// message is pushed and flushed to the session stack before throwing so it is kept when
		// the exception aborts the build.
		if (servicesContributors.size() > 2) {
			StringBuilder sb = new StringBuilder("The Service: ");
			sb.append(service.getName()).append(" was built ").append(servicesContributors.size()).append(" even though the associated PC component ")
					.append(contributorItem.getCatalogItem().getCaptionVal()).append(" has cardinality of 1!");
			IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN, "RequestActivation", sb.toString());
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			throw new AAMMappingConfigurationException(sb.toString());
		}

		for (ServiceContributors serviceContributors : servicesContributors) {
			if (service != serviceContributors.getService()) {
				if (serviceContributors.getService().getChange() == ChangeType.ADDED)
					return true;
			}
		}
		return false;

	}
}
