/*
 * Serializable, cloneable data type holding string identifiers and indicators plus an array of bar
 * ids, each behind a getter and setter. The whole-array getter returns a copy, while the indexed
 * accessors and the array setter work on the stored array itself, so a caller's array passed to
 * the setter stays shared. clone makes a shallow copy through Object.clone, so a clone shares the
 * bar id array with the original.
 */
package mellano.oms.affiliate.aif.consumer;

import com.mellano.datatypes.DataType;

import java.io.Serializable;
import java.util.Arrays;

public class RequestAddressEntity implements DataType, Serializable, Cloneable
{
	private static final long serialVersionUID = 117944983846925L;

   public static final String JDK_VERSION = "5.0"; 
   private String SubscriptionIndX2;
   private String SubscriptionIdX2;
   private String CustomerIndX2;
   private String FinAccntIdX2;
   private String FinAccntIndX2;
   private String BarIndX2;
   private String [] BarIdX2;
   private String CustomerIdX2;


   public String  getSubscriptionIndX2 ( )
   {
      return SubscriptionIndX2;
   }
   public void  setSubscriptionIndX2 ( String value )
   {
      SubscriptionIndX2 = value;
   }

   public String  getSubscriptionIdX2 ( )
   {
      return SubscriptionIdX2;
   }
   public void  setSubscriptionIdX2 ( String value )
   {
      SubscriptionIdX2 = value;
   }

   public String  getCustomerIndX2 ( )
   {
      return CustomerIndX2;
   }
   public void  setCustomerIndX2 ( String value )
   {
      CustomerIndX2 = value;
   }

   public String  getFinAccntIdX2 ( )
   {
      return FinAccntIdX2;
   }
   public void  setFinAccntIdX2 ( String value )
   {
      FinAccntIdX2 = value;
   }

   public String  getFinAccntIndX2 ( )
   {
      return FinAccntIndX2;
   }
   public void  setFinAccntIndX2 ( String value )
   {
      FinAccntIndX2 = value;
   }

   public String  getBarIndX2 ( )
   {
      return BarIndX2;
   }
   public void  setBarIndX2 ( String value )
   {
      BarIndX2 = value;
   }

   public String [] getBarIdX2 ( )
   {
      // A null array stays null instead of becoming empty, so callers must check before reading
      // the result.
      return BarIdX2 == null ? null : Arrays.copyOf(BarIdX2, BarIdX2.length);
   }
   public String getBarIdX2 ( int index )
   {
      // Reads the stored array directly: throws NullPointerException if no array was set, and
      // ArrayIndexOutOfBoundsException for an index outside 0 to length minus 1.
      return BarIdX2[index];
   }
   public void  setBarIdX2 ( String [] value )
   {
      BarIdX2 = value;
   }
   public void  setBarIdX2 ( int index, String value )
   {
      BarIdX2[index] = value;
   }

   public String  getCustomerIdX2 ( )
   {
      return CustomerIdX2;
   }
   public void  setCustomerIdX2 ( String value )
   {
      CustomerIdX2 = value;
   }


   public void markAllFieldsClean()
   {
      
   }

   @Override
   public Object clone()
   {
       try
       {
           // Any checked exception from Object.clone is rethrown wrapped in RuntimeException,
           // while runtime exceptions pass through unchanged.
           return super.clone();
       }
       catch( RuntimeException ex)
       {
           throw ex;
       }
       catch( Exception ex)
       {
           throw new RuntimeException(ex);
       }       
   }
}
