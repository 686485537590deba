package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * A discountable business object holding the coupon and compensation billing
 * offer IDs.
 */
public abstract class Discountable extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter {

    /**
     * The primary key property of this entity
     */
    public static final String atch$Discountable$PrimaryKey = "ObjName";

    /**
     * Create a new Discountable object.
     * 
     * @return The new item object or null if failed
     */
    public static Discountable createDiscountableObj() {
        Discountable DiscountableObj = null;
        try {
            // Both failure paths return null. A null from the factory pushes message 602, and an
            // exception pushes message 3009 carrying that exception. Callers must check for null.
            DiscountableObj = (Discountable) Factory.CreateAnon(Discountable.class);
            if (DiscountableObj != null) {
                return (DiscountableObj);
            }
            IlMessage msg = new IlMessage(602, Discountable.class);
            IlSession.getSession().getMessageStack().push(msg);
            return (null);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (null);
        }
    }

    /**
     * Finds the entity with the given primary key.
     */
    public static IlEntity find(java.lang.String s) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(Discountable.class, s);
    }

    /**
     * Creates a new entity with the given primary key.
     */
    public static IlEntity create(java.lang.String s) throws DataManagerException {
        // Unlike createDiscountableObj, this passes a DataManagerException on to the caller
        // instead of turning it into a null result.
        return (IlEntity) DataManagerFactory.get().create(Discountable.class, s);
    }

    /**
     * Delegates creation handling to the parent entity.
     */
    @Override
    public void onCreate() {
        // Only forwards to IlEntity, so creation runs exactly as it does for any IlEntity.
        super.onCreate();
    }

    /**
     * Coupon Billing Offer ID
     */

    public abstract void setm_couponBillingOfferId(String couponBillingOfferId);

    public abstract java.lang.String getm_couponBillingOfferId();

    /**
     * Compensation Billing Offer ID
     */

    public abstract void setm_compBillingOfferId(String compBillingOfferId);

    public abstract java.lang.String getm_compBillingOfferId();

}
