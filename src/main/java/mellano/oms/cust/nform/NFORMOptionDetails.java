/*
 * Holds the option choice for one form entry: the list of available options, the chosen option
 * code, and the smart card id and serial number that go with it. findSelectedOption turns an
 * option code back into its AvailableOptionDetails by scanning the available list.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

import java.util.Iterator;
import java.util.List;

public abstract class NFORMOptionDetails extends IlEntity implements
         BusinessObject, NonTransactional
{
   public static final String atch$NFORMOptionDetails$PrimaryKey = "ObjName";
   
   /*
    * BO accessors AvailableOptionDetails attribute
    */
   public abstract List<AvailableOptionDetails> getAvailableOptions();

   public abstract void setAvailableOptions(
            List<AvailableOptionDetails> availableOptions);

   /*
    * BO accessors SelectedOption attribute
    */
   public abstract String getSelectedOption();

   public abstract void setSelectedOption(String selectedOption);

   public abstract String getSmartCardID();

   public abstract void setSmartCardID(String smartCardId);
   
   public abstract String getSerialNumber();

   public abstract void setSerialNumber(String serialNumber);

   
   /**
    * Catches any Exception, not just DataManagerException, and falls back to an anonymous instance
    * without pushing a session message.
    */
   public static NFORMOptionDetails createTemporary()
   {
      NFORMOptionDetails tmp = null;
      try
      {
         tmp = (NFORMOptionDetails) DataManagerFactory.get().createTemporary(NFORMOptionDetails.class);
      }
      catch (Exception e)
      {
         tmp = (NFORMOptionDetails) Factory.CreateAnon(NFORMOptionDetails.class);
      }
      return tmp;
   }

   /**
    * Blank or whitespace-only codes return null; the comparison itself uses the untrimmed code, so
    * " 07" does not match an option value of "07".
    */
   public AvailableOptionDetails findSelectedOption(String optionCode)
   {
      AvailableOptionDetails optionDetail;

      if ((optionCode == null) || ("".equals(optionCode.trim()))){
         return null;
      }
      List optionDetails = getAvailableOptions();
      if (optionDetails == null){
         return null;
      }
      for (Iterator itr = optionDetails.iterator(); itr.hasNext();)
      {
         optionDetail = (AvailableOptionDetails) itr.next();
         if (optionCode.equals(optionDetail.getOptionValue()))
         {
            return optionDetail;
         }
      }
      return null;
   }
}
