/*
 * Builds a configured implemented offer from a catalog offer ID. executeImpl reads the ID and
 * ordering context set through the setters and looks the offer definition up in the product
 * catalog. It maps that definition into a new ImplementedOffer and passes it through the
 * in-process retrieve-catalog-product-for-configuration service, then stores the configured offer
 * that comes back for getImplementedOffers. Each helper catches its own exceptions, pushes message
 * 3009 onto the session message stack, logs, and returns null, so executeImpl treats every failure
 * as a null and returns errorCN. The setters must be called before executeImpl, and on failure the
 * previous result field is left unchanged.
 */
package mellano.oms.cust.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.mapping.ImplementedOfferMapper;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.pc.PcServicesPHD;
import mellano.oms.utils.ADTSerializer;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;
import com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationInputs;
import com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults;

/**
 * Inputs are held in mCatalogOfferID and mOrderingContext and the result in mImplementedOffers;
 * every step is a protected method, so a subclass can replace the lookup, mapping or configuration
 * call on its own.
 */
public class CreateAndValidateOfferService extends InnerServiceBase {

    private static final Log log = LogManagerFactory.get().find(CreateAndValidateOfferService.class);

    /* Catalog Offer ID*/
    protected String mCatalogOfferID = null;
    
    /* ordering context */
    protected OrderingContext mOrderingContext = null;
    
    /**
     * Used together with RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS, the results type name, in the
     * single invokeService call in populateImplementedOffer.
     */
    protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME = "mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService";

    protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS = "com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults";

    /* Contains Implemented Offers to configure */
    protected ImplementedOffer mImplementedOffers = null;
    /**
     * Returns errorCN at the first step that yields nothing. The ID check comes first, so a null
     * or empty ID makes no catalog lookup. A missing offer definition or failed mapping, or a
     * failed configuration call, also returns errorCN; successCN comes only after the result is
     * stored.
     */
    protected ErrorCode executeImpl(){
    	try {
    		if (ActivityServicesImpl.isStringNullOrEmpty(getCatalogOfferID())){
    			return ErrorCode.errorCN;
			}
    		ImplementedOffer implementedOffer = createOfferConfiguration();
    		if(implementedOffer == null){
    			return ErrorCode.errorCN;
    		}
    		// The ordering context is not checked and may be null; it is passed straight into the
    		// service inputs.
    		implementedOffer = populateImplementedOffer(implementedOffer,getOrderingContext());
    		if (implementedOffer == null){
    			return ErrorCode.errorCN;
    		}
    		setImplementedOffers(implementedOffer);
            return ErrorCode.successCN;
    		
		} catch (Exception ex) {
	        // The exception is pushed with code 3009, so the error stays in the session even when
	        // error logging is disabled.
	        IlMessage msg = new IlMessage(3009, ex);
	        IlSession.getSession().getMessageStack().push(msg);	
	        if (log.canLogError()) {
	        	log.error("CreateAndValidateOfferService.executeImpl:: error occured" + ex);
	        }
	        return ErrorCode.errorCN;
		}    		    	
    }
    
    /**
     * Reads mCatalogOfferID directly rather than through getCatalogOfferID, so overriding the
     * getter does not change which offer is looked up. Returns null when the catalog has no
     * matching definition or when the lookup or mapping throws.
     */
    protected ImplementedOffer createOfferConfiguration(){
    	try{
    	    ProductOfferDefinition productOffer = getProductOfferDefinitionByCatalogOfferID(mCatalogOfferID);
    		if (productOffer == null){
    			return null;
    		}
    		ImplementedOffer implementedOffer = new ImplementedOffer();
    		ImplementedOfferMapper.getInstance().mapavailableOfferInImplOffer(implementedOffer, productOffer, null);
    		return implementedOffer;
		}catch (Exception ex) {
	        IlMessage msg = new IlMessage(3009, ex);
	        IlSession.getSession().getMessageStack().push(msg);	
	        if (log.canLogError()) {
	        	log.error("CreateAndValidateOfferService.createOfferConfiguration:: error occured" + ex);
	        }
	        return null;
		}
    }

    /**
     * The ID is looked up as an offer-type catalog item. If the catalog returns some other item
     * type, the cast to ProductOfferDefinition throws ClassCastException, which the catch turns
     * into null.
     */
    protected ProductOfferDefinition getProductOfferDefinitionByCatalogOfferID(String iCatalogOfferID){
    	try{
	    	PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification)Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
	    	identification.mCid = iCatalogOfferID;
			identification.mItemType = CatalogItemTypeTP.OF;
	        return (ProductOfferDefinition)PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);
    	}catch (Exception ex) {
	        IlMessage msg = new IlMessage(3009, ex);
	        IlSession.getSession().getMessageStack().push(msg);	
	        if (log.canLogError()) {
	        	log.error("CreateAndValidateOfferService.getProductOfferDefinitionByCatalogOfferID:: error occured" + ex);
	        }
	        return null;
    	}    	
    }

    /**
     * The single offer is wrapped in a one-element array because the service input takes an array
     * of catalog products. Only the first entry of the output's new products is read. If that
     * array is empty the index access throws and the method returns null.
     */
    protected ImplementedOffer populateImplementedOffer(ImplementedOffer implOffer, OrderingContext iOrderingContext){
        try{
            //Create input array
            ImplementedOffer[] inputOffersArray = {implOffer};
            //Create RetrieveCatalogProductForConfigurationInput
            RetrieveCatalogProductForConfigurationInput input = new RetrieveCatalogProductForConfigurationInput();
            input.setCatalogProducts(inputOffersArray);
            //Create IOmsServicesRetrieveCatalogProductForConfigurationInputs
            IOmsServicesRetrieveCatalogProductForConfigurationInputs operationInputs = 
                        new IOmsServicesRetrieveCatalogProductForConfigurationInputs();
            operationInputs.setRetrieveCatalogProductForConfigurationInput(input);
            operationInputs.setOrderingContext(iOrderingContext);
            operationInputs.setApplicationContext(new ApplicationContext());
            InprocServiceInvoker<OperationInputs, OperationResults> serviceInvoker = InprocServiceInvoker.create();
            // Dispatches in process with the MDB dispatcher type, and the generic result is cast
            // through Object to the concrete results interface.
            IOmsServicesRetrieveCatalogProductForConfigurationResults operationResults = 
                (IOmsServicesRetrieveCatalogProductForConfigurationResults)(Object)serviceInvoker.invokeService(RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME,
                                                        RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS, operationInputs,
                                                        InprocServiceInvoker.DispatcherType.MDB);
            ImplementedOffer retImplOffer = operationResults.getRetrieveCatalogProductForConfigurationOutput().
                                            getNewProductsForConfiguration()[0].getImplementedOffer();
            return (ImplementedOffer)ADTSerializer.clone(retImplOffer); 
        }catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex);
            IlSession.getSession().getMessageStack().push(msg); 
            if (log.canLogError()) {
                log.error("CreateAndValidateOfferService.populateImplementedOffer:: error occured" + ex);
            }
            return null;
        }         
    }        

    /**
     * Get the value for the input parameter CatalogOfferID
     * 
     * @return value of the input parameter CatalogOfferID
     */
    public String getCatalogOfferID() {
        return mCatalogOfferID;
    }

    /**
     * Set value to the input parameter CatalogOfferID
     * 
     * @param iCatalogOfferID new value for the input parameter CatalogOfferID
     */    
    public void setCatalogOfferID(String iCatalogOfferID) {
        mCatalogOfferID = iCatalogOfferID;
    }
    
    /**
     * Get the value for the result ImplementedOffers
     * 
     * @return value of the result ImplementedOffers
     */
    public ImplementedOffer getImplementedOffers() {
        return mImplementedOffers;
    }

    /**
     * Set value to the result ImplementedOffers
     * 
     * @param iImplementedOffers new value for the result ImplementedOffers
     */    
    public void setImplementedOffers(ImplementedOffer iImplementedOffers) {
        mImplementedOffers = iImplementedOffers;
    }
    
    /**
     * Get the value for the input parameter OrderingContext
     * 
     * @return value of the input parameter OrderingContext
     */
    public OrderingContext getOrderingContext() {
        return mOrderingContext;
    }

    /**
     * Set value to the input parameter OrderingContext
     * 
     * @param iOrderingContext new value for the input parameter OrderingContext
     */    
    public void setOrderingContext(OrderingContext iOrderingContext) {
        mOrderingContext = iOrderingContext;
    }    
}
