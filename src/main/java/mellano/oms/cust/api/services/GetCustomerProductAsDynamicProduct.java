package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.OfferDefinition;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetCustomerProductAsDynamicProduct extends InnerServiceBase {

	private final static Log _log = LogManagerFactory.get().find(
			GetCustomerProductAsDynamicProduct.class);
	private static final String DynamicProduct_DatamapNameCN = "xmlDynamicProduct";
	private static final String CatalogItem_DatampNameCN = "xmlCatalogItem";
	
	
	/**
	 * Passed straight to the item lookup in executeImpl; stays true unless a caller changes it.
	 */
	private boolean fetchOnlyAssigned = true;
	private String customerID = null;
	private Collection<DynamicProduct> products = null;
	
	/**
	 * Set whether to fetch only assigned products
	 * @param fetchOnlyAssigned Default is true
	 */
	public void setFetchOnlyAssigned(boolean fetchOnlyAssigned) {
		this.fetchOnlyAssigned = fetchOnlyAssigned;
	}
	
	/**
	 * Customers ID to get the products for
	 * @param customerID
	 */
	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}
	
	public Collection<DynamicProduct> getProducts(){
		return products;
	}
	
	/**
	 * An empty customer ID returns errorCN and leaves products from any earlier run. Otherwise
	 * products is replaced by a new list before the lookup, so a failed lookup leaves it empty.
	 */
	protected ErrorCode executeImpl() {

		if (StringUtil.isEmptyOrNull(customerID)){
			if ( _log.canLogError() )
				_log.error("GetCustomerProductAsDynamicProduct::Customer ID was not sent!");
			return ErrorCode.errorCN;	
		}
		
		products = new ArrayList<DynamicProduct>();
		ErrorCodeHolder errHolder = new ErrorCodeHolder();
		
		// Items are looked up as of the current date.
		List<ApItem> items = ApControllerImpl.getMainItemsByCustomer(customerID, 
															DateTime.getDate(), 
															fetchOnlyAssigned, 
															errHolder);
		
		// On failure the holder's own code is returned and products stays empty.
		if (ErrorCode.successCN != errHolder.value) {
			if ( _log.canLogError() )
				_log.error("GetCustomerProductAsDynamicProduct::Fetching the products for customer "+customerID+" has failed!");

			return errHolder.value;
		}
		
		if ( _log.canLogDebug() )
			_log.debug("GetCustomerProductAsDynamicProduct::Customer "+customerID+" has "+items.size()+" products");
		
		for (ApItem product : items) {
			DynamicProduct dynProduct = new DynamicProduct();
			
			// The generic map fills the product; the offer is attached afterwards because the map
			// does not set it.
			DataMapper.map(IlSession.getSession(), DynamicProduct_DatamapNameCN, product, dynProduct );
			
			//if not all values are mapped (separate for each item)
			additionalHanldingforProduct(product, dynProduct);
			
			products.add(dynProduct);
		}
			
		return ErrorCode.successCN;
	}
	
	/**
	 * If createOfferDefinition fails, the product still gets added, with a null offer definition.
	 */
	protected void additionalHanldingforProduct(ApItem product, DynamicProduct dynamicProduct) {
		// Get the offer of this product
		OfferDefinition offerDefinition = createOfferDefinition(product); 
		
		// Assciate with the product
		dynamicProduct.setOfferDefinition(offerDefinition);
	}

	/**
	 * Follows the product's relation to its parent catalog item. Returns null, logged as an error,
	 * when the relation or the catalog item is missing, or when the parent is not an offer.
	 */
	protected OfferDefinition createOfferDefinition(ApItem product){
		OfferDefinition offerDefinition = new OfferDefinition();
		
		// Get the relation of the product, this relation defines 
		// the parent and the child of this relation
		String relationID = product.getRelationIdVal();
		int relationVerID = product.getPcRelationVerVal();
		Relation relationToOffer = Relation.getRelationByRidAndVid(relationID, relationVerID);
		
		if ( null == relationToOffer )  {
			if ( _log.canLogError() )
				_log.error("GetCustomerProductAsDynamicProduct::Could not find relation for RID " +relationID+" and VID "+relationVerID);	
			
			return null;
		}
		
		// Get the parent ceed which is the offer of this product
		String offerCID 	= relationToOffer.getPARENTVal().getCIdVal();
		int	   offerVID  	= relationToOffer.getPARENTVal().getVersionIdVal(); 

		PcCatalogItem catalogItem = PcCatalogItem.getCatalogItemByCidAndVersion(offerCID, offerVID);	

		// Get the catalog item of this offer
		if (null == catalogItem){
			if ( _log.canLogError() )
				_log.error("GetCustomerProductAsDynamicProduct::Could not find catalog item for CID " +offerCID+" and VID "+offerVID);
			
			return null;
		}
		
		// If the catalog item is not of type offer return null, we should find only offers as this relation
		// is from the product to the offer.
		if (CatalogItemTypeTP.OF != catalogItem.getItemTypeVal()){
			if ( _log.canLogError() )
				_log.error("GetCustomerProductAsDynamicProduct::Catalog item with CID " +offerCID+" and VID "+offerVID+" is not an offer");

			return null;
		}
		
		// Set the catalog item on the offer definition
		CatalogItem catItem = new CatalogItem();
		DataMapper.map(IlSession.getSession() , CatalogItem_DatampNameCN, catalogItem, catItem);

		// Replaces whatever description the mapping set with the text for the session language,
		// looked up with a null purpose.
		String description = catalogItem.getDescTextByPurposeAndLang(null, IlSession.getCorrectLanguage());
		catItem.setdescription(description);
		
		offerDefinition.setCatalogItem(catItem);
		
		return offerDefinition;
	}
}
