package mellano.oms.cust.mass;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.PreActivationRequestLine;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains the pre-activation service utilities
 */

public class MassPreActivationUtils {
	
	/**
	 * Used where the request line carries no equipment SKU; Make and Model on the kit info are
	 * then recorded as emptyVal instead of the catalog defaults.
	 */
	public static final String PROPERTY_ID = "203603";
	public static final String DEFAULT_EQUIPMENT_SKU = "00000000";

	private static Log _log = LogManagerFactory.get().find(MassPreActivationUtils.class);
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME= "mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService";
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS= "com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults";
	/**
	 * A single space, written to the kit info's make and model when the request line has no
	 * equipment SKU of its own.
	 */
	protected static final String emptyVal = " ";
	protected MassServicesPHD mMassServices = null;
	protected OrderingContext orderingContext = null;
	protected ProductOfferDefinition mOfferDef = null;
	protected PreActivationRequestLine preActivationRequestLine;
	/**
	 * Loaded in prepareDataForCreateOrderService and written during attribute setting, so that
	 * method must run first; one instance therefore serves one request line at a time.
	 */
	PrepaidKitInfo prepaidKitInfo;

	public MassServicesPHD getMassServicesPHD() {
		return this.mMassServices;
	}

	public void setMassServicesPHD(MassServicesPHD iMassServicesPHD) {
		this.mMassServices = iMassServicesPHD;
	}

	public ProductOfferDefinition getmOfferDef() {
		return this.mOfferDef;
	}

	public void setmOfferDef(ProductOfferDefinition mOfferDef) {
		this.mOfferDef = mOfferDef;
	}
	
	public PreActivationRequestLine getPreActivationRequestLine() {
		return preActivationRequestLine;
	}

	public void setPreActivationRequestLine(PreActivationRequestLine preActivationRequestLine) {
		this.preActivationRequestLine = preActivationRequestLine;
	}
	
	public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData) throws FatalErrorDuringRequestHandlingException, MassRecoverableException{
		Map<String, PcItemProperty> dynProp = new HashMap<String, PcItemProperty>();
		OrderBaseInput input = null;
		ImplementedOffer implOffer = null;
		PcCatalogItem catalogItem = null;
		ImplementedProduct[] implProds = null;
		ImplementedOffer[] offers = null;

		try {
			// Looked up by the request line's ICCID before the attributes are set, because
			// findAndSetAttributeRec records make and model on this object.
			prepaidKitInfo = (PrepaidKitInfo) DataManagerFactory.get().findByPrimaryKey(PrepaidKitInfo.class,
					preActivationRequestLine.getICCIDX9());

			// resolve the offer definition from the offer ID of the request line
			mOfferDef = ((MassServicesImpl) mMassServices).getCatalogOfferDef(preActivationRequestLine.getOfferIDX9());

			// Only logged, and processing continues; any failure this causes in the calls below
			// lands in the catch block as a fatal error.
			if (mOfferDef == null || !mOfferDef.isSalable(null))
				_log.error("@@@ Offer Definition is null or not selable");

			// retrieve the ImplementedOffer for the offer definition
			implOffer = ((MassServicesImpl) mMassServices).invokeRetrieveOfferForConfiguration(mOfferDef);

			// get the Equipment by the SKU of the request line, or by the default SKU
			if (!StringUtil.isEmptyOrNull(preActivationRequestLine.getEquipmentSKUX9()))
				catalogItem = ActivityServicesImpl.getInst()
						.findEquipmentSPSBySKU(preActivationRequestLine.getEquipmentSKUX9());
			else
				catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(DEFAULT_EQUIPMENT_SKU);

			// once we have the catalogItem we can convert the
			// allItemProperties list to a HashMap
			for (int i = 0; i < catalogItem.getAllItemPropertys().size(); i++) {
				// Keyed by property ID; if two properties share an ID, the later one in the list
				// is kept.
				dynProp.put(((PcItemProperty) catalogItem.getAllItemPropertys().get(i)).getPropertyIdVal(),
						(PcItemProperty) catalogItem.getAllItemPropertys().get(i));
			}

			// Only the offer's child products and their descendants are updated, not the offer
			// itself.
			implProds = implOffer.getChildImplementedProducts();

			// set the catalog default values and the request line values on the implemented attributes
			setOnImplementedProduct(implProds, dynProp);

			// go to create order
			input = this.mMassServices.prepareDataForCreateOrderServiceForProvide(iData, implOffer);

		} catch (Exception e) {

			_log.error("@@@ Info for MassPreActivationUtils.prepareDataForCreateOrderService: "
					+ "Error during preparing data for create order");

			// Every exception, including MassRecoverableException from the called services,
			// becomes fatal here; message 3009 is pushed to the session stack before the rethrow.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create data for createOrderService. " + e.getMessage(), e);

		}

		return input;

	}
	
	/**
	 * Only properties with a non-empty default value are applied, and each one walks the whole
	 * product tree, so the tree is traversed once per such property.
	 */
	protected void setOnImplementedProduct(ImplementedProduct[] implProds, Map<String, PcItemProperty> dynProp) {
		for (PcItemProperty itemProp : dynProp.values()) {
			if (!StringUtil.isEmptyOrNull(itemProp.getDefaultValueVal())) {
				findAndSetAttributeRec(implProds, itemProp);
			}
		}
	}

	/**
	 * Depth-first over the product tree; a null or empty array ends the recursion.
	 */
	protected void findAndSetAttributeRec(ImplementedProduct[] implProds, PcItemProperty itemProp) {

		if (UtilsImpl.isNullOrEmpty(implProds))
			return;

		// loop all the ImplementedProducts on the object
		for (ImplementedProduct implProd : implProds) {
			// mark every implemented product with the UP (update) action
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
			
			// this loop for each attribute in the Implemented Product
			for (ImplementedAttribute implAtt : implProd.getImplementedAttributes()) {
				// The first branch wins, so a catalog property that is itself named MSISDN, ICCID
				// or IMEI sets its default value instead of the request line value. The request
				// line values are rewritten on every pass.
				String tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
				
				// now we start setting or the catalog property on the Implemented Attribute
				if (itemProp.getPropertyName().equals(tempPropertyName)) { // this is for attributes that act alone ex. 'Make'
					implAtt.setSelectedValue(itemProp.getDefaultValueVal()); // use the catalog default value

				} else if ("MSISDN".equals(tempPropertyName)) {
					// insert the phone number to the Implemented Attribute
					implAtt.setSelectedValue(getPreActivationRequestLine().getMSISDNX9());
					
				} else if ("ICCID".equals(tempPropertyName)) {
					// insert the iCCID number to the Implemented Attribute
					implAtt.setSelectedValue(getPreActivationRequestLine().getICCIDX9());
					
				} else if ("IMEI".equals(tempPropertyName)) {
					// insert the IMEI number to the Implemented Attribute
					implAtt.setSelectedValue(getPreActivationRequestLine().getIMEIX9());
				}

				// record the make and model on the prepaidKitInfo
				if ("Make".equals(tempPropertyName) && ("Make".equals(itemProp.getPropertyName()))) {
					// The catalog Make is recorded only when the request line gave its own SKU;
					// with the default SKU a single space is stored.
					if (!StringUtil.isEmptyOrNull(getPreActivationRequestLine().getEquipmentSKUX9()))
						prepaidKitInfo.setMake(itemProp.getDefaultValueVal());
					else
						prepaidKitInfo.setMake(emptyVal);
					
				} else if ("Model".equals(tempPropertyName) && ("Model".equals(itemProp.getPropertyName()))) {
					if (!StringUtil.isEmptyOrNull(getPreActivationRequestLine().getEquipmentSKUX9()))
						prepaidKitInfo.setModel(itemProp.getDefaultValueVal());
					else
						prepaidKitInfo.setModel(emptyVal);
				}				
				
			}

			// perform this on the child implement products
			findAndSetAttributeRec(implProd.getChildImplementedProducts(), itemProp);
		}
	}
	
	/**
	 * This method makes a call to OSS to pre-activate a resource.
	 * 
	 * @param proposedResources
	 * @return ErrorCode
	 */
	public ErrorCode preActivateResource(LogicalResource proposedResources) {
		// Pre-activates exactly one resource. Returns whatever OSS reports, which is null if
		// nothing was sent.
		ErrorCode eStatus = null;
		List<DispResource> resourcesList = new ArrayList<DispResource>();
		// The activity name is the PRE decode for the session locale, so the value sent to OSS
		// depends on the caller's locale.
		String activityNameForPreActivate = ResourceActivityNameTP.PRE
				.getDecode(IlSession.getSession().getLocale());

		DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
		dispResource.setvalueVal(proposedResources.getResourceValue());
		dispResource.setexternalTypeVal(proposedResources.getResourceType());
		dispResource.setactivityName(activityNameForPreActivate);

		resourcesList.add(dispResource);
		if (resourcesList != null && resourcesList.isEmpty() == false) {
			eStatus = OssInterface.getOssInstance().handleResources(resourcesList);
			// handle if pre-activate returns errorCN
			if (eStatus == ErrorCode.errorCN) {
				// On errorCN the only extra step is pushing message 1000356; the same status is
				// returned on both paths.
				IlMessage msg = new IlMessage(1000356);
				IlSession.getSession().getMessageStack().push(msg);
				return eStatus;
			}
		}
		return eStatus;
	}

}
