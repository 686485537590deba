package mellano.oms.cust.cih.mapping;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.cih.mapping.IcsProductConfigurationMapper;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.omsinterface.AbstractProductItem;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.List;

/**
 * IcsProductConfigurationMapperImpl overrides the determineActionType method.
 * 
 * The instance is created through the factory and the product action type is determined by OmHooksImpl.
 */
public class IcsProductConfigurationMapperImpl extends IcsProductConfigurationMapper
{
    private static IcsProductConfigurationMapperImpl instance = null;

    /**
     * Returns the singleton instance of the class
     */
    public static synchronized IcsProductConfigurationMapperImpl getInstance()
    {
        if (instance == null)
        {
            instance = (IcsProductConfigurationMapperImpl)Factory.CreateAnon(IcsProductConfigurationMapperImpl.class);
        }
        return instance;
    }
    
    /**
     * Delegates the determination of the action type to OmHooksImpl.
     */
    protected ItemActionTP.ItemAction determineActionType(IlSession session, boolean isIgnoreCatalogDefaults, AbstractProductItem absProductItem, List<ImplementedProduct> implProducts) 
    throws DataStoreException, IllegalValueException
    {
    	// All of the decision, including use of the catalog defaults flag, is made in the static
    	// hook. This override adds nothing of its own.
    	return OmHooksImpl.determineActionType(session,isIgnoreCatalogDefaults,absProductItem,implProducts);
    }
}
