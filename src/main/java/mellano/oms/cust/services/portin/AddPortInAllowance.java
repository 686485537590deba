package mellano.oms.cust.services.portin;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.PortInAllowance;
import mellano.oms.cust.osmediation.PortInAllowanceObj;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.InnerServiceRuntimeException;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Adds port in Allowance.
 * 
 */
public class AddPortInAllowance extends InnerServiceBase
{
   /**
    * Logger.
    */
   private static final Log LOG_CN = LogManagerFactory.get().find(AddPortInAllowance.class);

   /**
    * The port in allowances.
    */
   private List<PortInAllowanceObj> mPortInAllowances = new ArrayList<PortInAllowanceObj>();

   /**
    * Gets the port in allowances.
    * 
    * @return The port in allowances.
    */
   protected List<PortInAllowanceObj>getPortInAllowances()
   {
      return mPortInAllowances;
   }

   /**
    * Sets the port in allowances.
    * 
    * @param portInAllowances
    *            The port in allowances.
    */
   public void setPortInAllowances(List<PortInAllowanceObj>  portInAllowances)
   {
      mPortInAllowances = portInAllowances;
   }
   
   /**
    * Adds a port in allowance to the list.
    * 
    * @param portInAllowance
    *            The port in allowance.
    */
   public void setPortInAllowances(PortInAllowanceObj portInAllowance)
   {
      mPortInAllowances.add(portInAllowance);
   }
   

   /**
    * {@inheritDoc}
    */
   @Override
   protected ErrorCode executeImpl()
   {
      // The transaction is opened before any allowance is touched; on errorCN we return at once,
      // so no allowance is written and no end handling runs.
      ErrorCode resultCN = ActivityServicesImpl.getInst().startTransactionHandling(AddPortInAllowance.class);

      if (resultCN == ErrorCode.errorCN)
      {
         return resultCN;
      }

      // Only a thrown exception turns this false, so a duplicate or other non-success code from
      // addPortInAllowance still ends the transaction as successful.
      boolean successCN = true;
      try
      {
         // resultCN keeps the last non-success code seen; a later success never resets it. For
         // example, informational then success returns informational.
         for (PortInAllowanceObj allowanceObj : mPortInAllowances)
         {
            ErrorCode er = addPortInAllowance(allowanceObj);

            if (er != ErrorCode.successCN)
            {
               resultCN = er;
            }
         }
      }
      catch (Exception ex)
      {
         // An exception stops the loop, so the allowances after the failing one are not processed.
         IlMessage errorMsg = new IlMessage(3009, ex, true);
         IlSession.getSession().getMessageStack().push(errorMsg);
         successCN = false;
      }
      finally
      {

         // Runs even after an exception, and a non-success code from ending the transaction
         // replaces any earlier result.
         ErrorCode er = ActivityServicesImpl.getInst().endTransactionHandling(successCN, AddPortInAllowance.class);
         
        if ( er != ErrorCode.successCN){
        
        	resultCN = er;
        }
         
        
      }
      return resultCN;
   }

   /**
    * Adds port in allowance for a MSISDN.
    * 
    * @param allowanceObj
    *           The port in allowance object for MSISDN.
    * @return Error code.
    */
   protected ErrorCode addPortInAllowance(PortInAllowanceObj allowanceObj)
   {
      ErrorCode statusCN = ErrorCode.successCN;
      // The key is built from all five fields, so an entry repeating the same five values is
      // treated as already present.
      String primaryKey = getPortInAllowancePK(allowanceObj);
      PortInAllowance portInAllowance = PortInAllowance.find(primaryKey);

      if (null == portInAllowance)
      {
         // Before a new entry is created, the MSISDN's older entries are given a failure reason.
         List<PortInAllowance> previousAllowances = PortInAllowance.getExistingAllowanceForAmsisdn(allowanceObj
               .getMSISDN());
         updateExistingAllowances(previousAllowances);
         try
         {
            // The row is created even when validation fails; the reason is stored on it and stays
            // null when every check passes.
            portInAllowance = PortInAllowance.create(primaryKey);
            String failureReasonValidation = validateFields(allowanceObj);
            portInAllowance.setFailureReason(failureReasonValidation);
         }
         catch (DataManagerException ex)
         {
            if (LOG_CN.canLogError())
            {
               LOG_CN.error("AddPortInAllowance::addPortInAllowance - Data Mapper Exception "
                     + ex.getLocalizedMessage());
            }
            throw new InnerServiceRuntimeException();
         }
      }
      else
      {
         // Duplicate key: nothing is written, a warning is pushed and informational is returned.
         IlMessage warningMsg = new IlMessage(MsgImpl.DuplicateRow, primaryKey);
         IlSession.getSession().getMessageStack().push(warningMsg);
         statusCN = ErrorCode.informationalCN;
      }

      return statusCN;
   }

   /**
    * Builds the primary key of the port in allowance.
    * 
    * @param allowanceObj
    *           The port in allowance object for MSISDN.
    * @return The primary key.
    */
   protected String getPortInAllowancePK(PortInAllowanceObj allowanceObj)
   {
      return PortInAllowance.createPrimaryKey(allowanceObj.getAllowanceID(), allowanceObj.getCampaignID(),
            allowanceObj.getContractDate(), allowanceObj.getExpirationDate(), allowanceObj.getMSISDN());
   }

   
   /**
    * Validate mandatory parameters.
    * 
    * @param allowanceObj
    *           The port in allowance object for MSISDN.
    * @return Failure reason.
    */
   protected String validateFields(PortInAllowanceObj allowanceObj)
   {
      // Checks run in order and only the first failure is reported, so an expired entry with a bad
      // MSISDN reports only the expiry. A null date or field makes these calls throw
      // NullPointerException.
      String failureReason = null;
      Date sysdate = DateTime.getDate();

      // If current time is after the expiration date.
      if (sysdate.after(allowanceObj.getExpirationDate()))
      {
         failureReason = "ERR:Promotion Expired";
      }
      // If current time is before the contract date.
      else if( sysdate.before(allowanceObj.getContractDate()) )
      {
         failureReason = "ERR:Future Contact Date";
      }
      else if (!allowanceObj.getAllowanceID().matches("\\w{1,30}"))
      {
         failureReason = "ERR:Invalid AllowanceID";
      }
      else if (!allowanceObj.getCampaignID().matches("\\w{1,30}"))
      {
         failureReason = "ERR:Invalid CampaignID";
      }
      else if (!allowanceObj.getMSISDN().matches("\\d{8}"))
      {
         failureReason = "ERR:Invalid MSISDN";
      }
      
      return failureReason;
   }

   
   /**
    * Update existing allowance failure reason based on the failure of input current parameter.
    * 
    * @param previousAllowances
    *           Existing allowance for given amsisdn.
    */
   protected void updateExistingAllowances(List<PortInAllowance> previousAllowances)
   {
      if (Utils.isNotEmpty(previousAllowances))
      {
         Date sysdate = DateTime.getDate();

         for (PortInAllowance existingAllowance : previousAllowances)
         {
            //Update existing entry as expired.
            if (sysdate.after(existingAllowance.getExpirationDate()))
            {
               existingAllowance.setFailureReason("ERR:Promotion Expired");
            }
            //Update existing entry as failure reason invalid entry.
            else if (StringUtil.isEmptyOrNull(existingAllowance.getFailureReason()))
            {
               existingAllowance.setFailureReason("ERR:Invalid Entry");
            }
         }
      }
   }

}
