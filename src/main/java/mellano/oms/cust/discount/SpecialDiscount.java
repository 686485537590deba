package mellano.oms.cust.discount;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

/**
 * Data model for representing the special discount table.
 * The SpecialDiscount calss includes the special discount attribute's values.
 */
public abstract class SpecialDiscount extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
      NonTransactional {
   /**
    * Primary Key field
    */
	public static final String atch$SpecialDiscount$PrimaryKey = "ObjName";
   /**
    * Attributes
    */
   public abstract String getspecialDiscountBillingOfferInd();

   /**
    * The indicator is a String with no range or format enforced here.
    */
   public abstract void setspecialDiscountBillingOfferInd(String value);
   
   /**
    * This is declared separately from DiscountQuantity.getbillingOfferId; the two entities do not
    * share the attribute.
    */
   public abstract String getbillingOfferId();

   public abstract void setbillingOfferId(String value);
   
}
