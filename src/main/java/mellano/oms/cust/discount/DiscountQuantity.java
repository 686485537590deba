package mellano.oms.cust.discount;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

/**
 * Data model for representing the discount quantity table.
 * The DiscountQuantity calss includes the discount quantity attribute's values.
 */
public abstract class DiscountQuantity extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
      NonTransactional {
   /**
    * Primary Key field
    */
	public static final String atch$DiscountQuantity$PrimaryKey = "ObjName";
   /**
    * Attributes
    */
   public abstract String getbillingOfferId();

   public abstract void setbillingOfferId(String value);
   
   public abstract String getLOB();

   public abstract void setLOB(String value);
   
   /**
    * Quantity is exposed here as an int, while X_TBLOB_DISCOUNT_QTY holds its QUANTITY column as a
    * String.
    */
   public abstract int getquantity();

   public abstract void setquantity(int value);
   
}
