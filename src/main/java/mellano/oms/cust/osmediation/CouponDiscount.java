/*
 * Persistent, permanently cached, non-transactional entity that ties a coupon code to a billing
 * offer id, with a line of business and a product specification code. createCouponDiscountObj
 * builds an anonymous instance through Factory.CreateAnon, while find and create work by primary
 * key through DataManagerFactory. billOffer_CouponCode2Pk derives key text by joining the coupon
 * code and the billing offer id with an underscore.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.osmediation.db.X_TBCOUPON_DISCOUNT;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class CouponDiscount extends IlEntity implements Persistent,UsesCachePermanentObjectCache, NonTransactional,ValueMapFilter {
    public static final String atch$CouponDiscount$PrimaryKey = "ObjName";

    /**
     * Returns null in both failure cases, so callers must check for it. A null from the factory
     * pushes message 602 naming this class, and an exception pushes message 3009.
     */
    public static CouponDiscount createCouponDiscountObj() {

        try {
            CouponDiscount couponDiscountObj = (CouponDiscount) Factory.CreateAnon( CouponDiscount.class );
            if (couponDiscountObj != null)
                return couponDiscountObj;
            else {
                IlMessage msg = new IlMessage( 602, CouponDiscount.class );
                IlSession.getSession().getMessageStack().push( msg );
                return null;
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
        }
        return null;
    }

    public static IlEntity find(String pkStr){return (IlEntity)DataManagerFactory.get().findByPrimaryKey(CouponDiscount.class, pkStr);}

    /**
     * Can throw DataManagerException; unlike createCouponDiscountObj, nothing is pushed onto the
     * message stack here.
     */
    public static IlEntity create(String pkStr) throws DataManagerException{return (IlEntity)DataManagerFactory.get().create(CouponDiscount.class, pkStr);}

    public static void pk2BillOffer_CouponCode(String pkStr, X_TBCOUPON_DISCOUNT mappingBean
    ) {

    }

    /**
     * Example: coupon code SPRING and offer id 77 give SPRING_77. By Java string concatenation, a
     * null argument appears as the text null in the result.
     */
    public static String billOffer_CouponCode2Pk(
            String COUPON_CODE,
            String COUPON_BILLING_OFFER_ID
    ) {
        return COUPON_CODE + "_" + COUPON_BILLING_OFFER_ID;
    }

    public abstract void setm_couponCode(String argv);

    public abstract String getm_couponCode();

    public abstract void setm_couponBillingOfferId(String argv);

    public abstract String getm_couponBillingOfferId();

    public abstract void setm_lineOfBussiness(String argv);

    public abstract String getm_lineOfBussiness();

    public abstract void setm_productSpecCode(String argv);

    public abstract String getm_productSpecCode();
}
