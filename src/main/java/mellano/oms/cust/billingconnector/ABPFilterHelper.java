package mellano.oms.cust.billingconnector;

import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.ChargeInfo;

/**
 * A powerful mechanism for adding hooks to the class ABPFilterImpl has been
 * provided by the <code>ABPFilterHelper</code> class. This is a singleton class
 * instance accessed by the name <code>ABPFilterHelper.getInstance()</code>.
 * This class can be extended by the user by simply overriding or adding any
 * method, and it will be used as a hook in the standard implementations of
 * ABPFilterImpl. These methods contain only the signature and no actual
 * implementation, since they are examples only.
 */

public class ABPFilterHelper 
{
    /**
     * This holds the single shared instance and is created lazily on first use.
     */
    private static volatile ABPFilterHelper mInstance = null;

    public static ABPFilterHelper getInstance()
    {
        if (mInstance == null)
        {
           // The unsynchronized check skips the lock once the instance exists.
           createABPFilterHelperObj();
        }
        return mInstance;
     }

    private static synchronized void createABPFilterHelperObj()
    {
        // The null check is repeated under the lock so that concurrent first callers create only
        // one instance.
        if (mInstance == null)
        {
           // The instance comes from Factory, so a registered subclass can replace the empty hook
           // methods.
           mInstance = (ABPFilterHelper)Factory.CreateAnon(ABPFilterHelper.class);
        }
    }
    

    /**
     * An additional method to ABPFilterImpl.QCETInfoToChargeInfo_DynamicAttributes is defined in this helper:
     * this method is called from ABPFilterImpl.QCETInfoToChargeInfo_DynamicAttributes after mapping each {@link mellano.bl3g.datatypes.ComplexAttributeInfo} name and value to
     * {@link mellano.oms.omsinterface.ChargeInfo} attribute.
     * @param iDynAttName {@link mellano.bl3g.datatypes.ComplexAttributeInfo} name
     * @param iDynAttVal {@link mellano.bl3g.datatypes.ComplexAttributeInfo} value
     * @param oChargeInfo an {@link mellano.oms.omsinterface.ChargeInfo} object in which {@link mellano.bl3g.datatypes.ComplexAttributeInfo} names and values are mapped to as attributes
     */
    protected void performAdditionalMappingFromDynamicAttributesToChargeInfo(String iDynAttName, String iDynAttVal, ChargeInfo oChargeInfo){ } 
}
