/*
 * Builds standalone implemented offers and products from catalog IDs, without any order action.
 * createImplementedOfferByCID looks up an offer definition, builds one product for each child
 * relation through createImplementedProductByCID, and maps catalog data into the available-offer
 * and catalog-product parts with DataMapper. Each result gets a fresh random temporary ID. Offer
 * sellability is checked at the current date when there is no activity, and otherwise against the
 * activity's order.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.mapping.DataMapper;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.osact.foundation.SelectOffersAndProducts;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.cih.mapping.ProductConfigurationMapperPHD;

import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogOfferNameRVT;
import com.mellano.cih.services.orderingactivities.lib.AvailableOffer;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ProductConfigurationMapperImpl extends
		ProductConfigurationMapperPHD {

	/**
	 * 
	 * creates a custom implementedOffer
	 * 
	 * @param offerCid
	 *
	 */
	public ImplementedOffer createImplementedOfferByCID(String offerCid)
    {
		ImplementedOffer implOffer = new ImplementedOffer();
		List<ImplementedProduct> implProdsList = new ArrayList<ImplementedProduct>();
		ProductOfferDefinition productOfferDefinition = null;  
		AvailableOffer availableOffer = new AvailableOffer();
	
		PcCatalogItem catalogItem = null; 
		String productCID = null;
		// The current session is passed to DataMapper when the catalog definition is mapped onto
		// the AvailableOffer.
		IlSession session = IlSession.getSession();
		
		//check validity of offer CID
		if (null == offerCid)
		{ 
			return null;
		}
	
		catalogItem = PcCatalogItem.getCatalogItemByKey(offerCid);
		if (catalogItem instanceof ProductOfferDefinition )
		{
			productOfferDefinition = (ProductOfferDefinition)catalogItem;
		} 
		else{
			// A key that is missing or that names a non-offer catalog item gives null, the same as
			// a null CID.
			return null;
		}
	
	

		// get the Products  
         Iterator itr = productOfferDefinition.getSubRelations().iterator();
         productCID = null;
         ImplementedProduct implProd = null;
    
		// Children that come back null are dropped, and the order of the rest follows the
		// sub-relation iterator. For example, three relations with one child that is not a product
		// definition give an array of two products.
		while(itr.hasNext())
		{
			Relation tempRel = (Relation) itr.next();
			productCID = tempRel.getchildId();
			implProd = createImplementedProductByCID(productCID);
			if (implProd!=null)
				implProdsList.add(implProd);
		}
		
		ImplementedProduct[] implProdsArray = new ImplementedProduct[implProdsList.size()];
		implProdsList.toArray(implProdsArray);
	
		// The offer name pairs the offer's catalog ID with its GUI display name.
		OrderingCatalogOfferNameRVT nameRVT =
			new OrderingCatalogOfferNameRVT(productOfferDefinition.getcId(), productOfferDefinition.getNameForGUIVal());
	
		implOffer.setName(nameRVT);
		
		
		// populate the AvailableOffer part of the implementedOffer
		DataMapper.map(session,
				productOfferDefinition,
				availableOffer);
		implOffer.setAvailableOffer(availableOffer);
		
		// set the temporaryID
		implOffer.setTemporaryID(UUID.randomUUID().toString());		
		implOffer.setChildImplementedProducts(implProdsArray);
	
		return implOffer;
    }
	
	
	
	/**
	 * 
	 * this method return an object of type ImplementedProduct (which does not hold any OrderAction, but just the hierarchy structure).
	 * the method will be called from the method createImplementedOfferByCID                  
	 *                  
	 * @param productCid
	 */
    public ImplementedProduct createImplementedProductByCID(String productCid)
    {
    	PcCatalogItem tempCatalogItem = null;
		PcProductDefinition prodDef = null; 
		ImplementedProduct implprod = new ImplementedProduct();
		OrderingCatalogProduct catalogProduct = new OrderingCatalogProduct();
		AvailableProduct availProduct = new AvailableProduct();
		IlSession session = IlSession.getSession();
		
		tempCatalogItem = PcCatalogItem.getCatalogItemByKey(productCid);
	
		// An unknown product key gives null, and so does a key that names a non-product item.
		// createImplementedOfferByCID then skips that child.
		if (null == tempCatalogItem) 
		{
			return null;
		}
		
		if ((Object) tempCatalogItem instanceof PcProductDefinition)
		{
			prodDef = (PcProductDefinition)(Object)tempCatalogItem;
		} 
		else
		{
			return null;
		}
	
		// The catalog product is filled from the product definition and set as the top-level
		// catalog product. No order action is attached.
		DataMapper.map(session, prodDef, catalogProduct);
		
		availProduct.setTopLevelCatalogProduct(catalogProduct);
		implprod.setTemporaryID(UUID.randomUUID().toString());
		implprod.setAvailableProduct(availProduct);
		
    	return implprod;
    }

	
	

	@Override
	protected boolean validateOfferSellability(ProductOfferDefinition pcOffer,
			SelectOffersAndProducts activity) {
		// With no activity, the offer is sellable if it is salable, or if it has time-limited
		// rules valid at the current date.
		if (activity == null) {
			return pcOffer.isSalableOrHasValidTimeLimitedRules(DateTime.getDate());
		} else {
			// With an activity, the check moves to the overload that takes the order. The activity
			// must hold an order action reference.
			return validateOfferSellability(pcOffer, activity.getorderActionRef().getorder());

		}	
	}
}
