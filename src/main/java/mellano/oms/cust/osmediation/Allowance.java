package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.cust.aif.consumer.GetAllowanceListResponse;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.List;

/**
 * The raw List used for the balance impact list would otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked"})
public abstract class Allowance extends IlEntity implements BusinessObject
{
    // One logger shared by the whole class; it records failures of the CRM allowance call.
    public static final Log log = LogManagerFactory.get().find(Allowance.class);

    /**
     * This method gets the allowance id.
     * @return allowance id.
     */
    public abstract String getId();
    
    /**
     * This method sets the allowance id.
     * @param id allowance id.
     */
    public abstract void setId(String id);

    /**
     * this method gets the allowance name.
     * @return allowance name.
     */
    public abstract String getName();
    
    /**
     * This method sets the allowance name.
     * @param name allowance name.
     */
    public abstract void setName(String name);
    
    /**
     * This method gets plan type.
     * @return plan type.
     */
    public abstract String getPlanType();
    
    /**
     * This method sets plan type.
     * @param planType plan type.
     */
    public abstract void setPlanType(String planType);
    
    /**
     * This method gets duration.
     * @return duration.
     */
    public abstract String getDuration();
    
    /**
     * This method sets duration.
     * @param duration duration.
     */
    public abstract void setDuration(String duration);
    
    /**
     * This method gets type.
     * @return type.
     */
    public abstract String getType();
    
    /**
     * This method sets type.
     * @param type type.
     */
    public abstract void setType(String type);
    
    /**
     * This method gets price.
     * @return price.
     */
    public abstract String getPrice();
    
    /**
     * This method sets price.
     * @param price price.
     */
    public abstract void setPrice(String price);
    
    /**
     * This method gets effective date.
     * @return effective date.
     */
    public abstract String getEffectiveDate();
    
    /**
     * This method sets effective date.
     * @param effectiveDate effective date.
     */
    public abstract void setEffectiveDate(String effectiveDate);
    
    /**
     * This method gets expiration date.
     * @return expiration date.
     */
    public abstract String getExpirationDate();
    
    /**
     * This method sets expiration date.
     * @param expirationDate expiration date.
     */
    public abstract void setExpirationDate(String expirationDate);
    
    /**
     * This method gets keyword.
     * @return keyword.
     */
    public abstract String getKeyword();
    
    /**
     * This method sets keyword.
     * @param keyword keyword.
     */
    public abstract void setKeyword(String keyword);
    
    /**
     * This method gets description.
     * @return description.
     */
    public abstract String getDescription();
    
    /**
     * This method sets description.
     * @param description description.
     */
    public abstract void setDescription(String description);
    
    /**
     * This method gets the balance impact list.
     * @return balance impact list.
     */
    public abstract List getBalanceImpactList();
    
    /**
     * This method sets the balance impact list.
     * @param balanceImpactList balance impact list.
     */
    public abstract void setBalanceImpactList(List balanceImpactList);
    
    /**
     * This method sets the recharge recurrence unit.
     * @param rechargeRecurrenceUnit recharge recurrence unit.
     */
    public abstract void setRechargeRecurrenceUnit(String rechargeRecurrenceUnit);
    
    /**
     * This method gets the recharge recurrence unit.
     * @return recharge recurrence unit.
     */
    public abstract String getRechargeRecurrenceUnit();
        

    // Looks in the data manager's store only and never calls CRM. Only EpiIllegalArgumentException
    // is caught: it pushes message 3009 and returns null. Any other exception reaches the caller.
    static Allowance retrieveAllowenceFromMem(String allowenceId)
    {
        Allowance allowance = null;
        
        try
        {
            allowance = (Allowance) DataManagerFactory.get().findByPrimaryKey(Allowance.class, allowenceId);
            return allowance;
        }
        catch(EpiIllegalArgumentException ex)
        {
          IlMessage msg = new IlMessage(3009);
          IlSession.getSession().getMessageStack().push(msg);
          return null;
        }        
    }
    
    // Returns the entity already stored under pk, or creates one under that key. It never passes
    // on a null lookup result, so callers can map onto the result directly.
    public static IlEntity findOrCreate(String pk)  throws DataManagerException
    {
      IlEntity entity = (IlEntity) DataManagerFactory.get().findByPrimaryKey(Allowance.class, pk);
      
      if(entity != null)
      {
        return entity;
      }
      else
      {
        entity = (IlEntity) DataManagerFactory.get().create(Allowance.class, pk);
        return entity;
      }             
    }
    
    // Fetches the allowance from CRM and stores the mapped entity in allowanceHolder. The holder
    // is set only when the method reaches its final step.
    public static ErrorCode callCRMInterfaceForAllowance(String allowenceId, String msisdn, AnyObjectHolder allowanceHolder)
    {
        ErrorCode status = ErrorCode.successCN;
        mellano.oms.cust.osmediation.Allowance allowance = null;
        
        AnyObjectHolder allowanceResponseHolder = new AnyObjectHolder();
        
        GetAllowanceListRequest allowanceRequest = (GetAllowanceListRequest)Factory.CreateAnon(GetAllowanceListRequest.class);
        GetAllowanceListResponse allowanceResponse = (GetAllowanceListResponse)Factory.CreateAnon(GetAllowanceListResponse.class);

        // The request carries the allowance id, the msisdn as the subscription, and the current
        // session's sales channel.
        allowanceRequest.setAllowanceId(allowenceId);
        allowanceRequest.setSubscription(msisdn);
        allowanceRequest.setSalesChannel(IlSession.getSession().getsalesChannel());
            
        status = CrmInterfaceImpl.getCrmInstanceImpl().getAllowanceList(allowanceRequest, allowanceResponseHolder);
        
        // On a failed CRM call, message 2000172 is pushed and the CRM status is returned
        // unchanged, so allowanceHolder is left untouched.
        if(status != ErrorCode.successCN)
        {
            // error during calling API getAllowance()
            log.error("An error has occured during getAllowance API call to CRM for allowenceId = " + allowenceId);
            IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
            IlSession.getSession().getMessageStack().push(msg);
            return status;
        }
            
        // The CRM call returns its result through the holder, not through allowanceResponse.
        allowanceResponse = (GetAllowanceListResponse)allowanceResponseHolder.value;
        // Only the first allowance in the returned list is used.
        mellano.oms.cust.aif.consumer.Allowance aifAllowance = allowanceResponse.getAllowanceList().isEmpty() ? null : allowanceResponse.getAllowanceList().get(0);
        
        if(aifAllowance == null)
        {
            //invalid allowenceId passed
            log.error("No Allowence returned during getAllowance API call to CRM for allowenceId = " + allowenceId);
            IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        
        try {
            // The entity is keyed by the id CRM returned, not by the id that was requested.
            allowance = (mellano.oms.cust.osmediation.Allowance)findOrCreate(aifAllowance.getId());
        } catch (DataManagerException e) {
            // A data manager failure becomes errorCN without a message on the stack, and the
            // holder stays unset.
            return ErrorCode.errorCN;
        }
        // Copies the CRM fields onto the entity through the "AifAllowance_Allowance" mapping. An
        // entity that was already stored is overwritten with the fresh values.
        DataMapper.map(IlSession.getCurrentSession(), "AifAllowance_Allowance", aifAllowance, allowance);
        allowanceHolder.value = allowance;    
        
        return status;
    }
    
    // Checks the data manager first and goes to CRM only on a miss.
    public static ErrorCode getAllowanceByAllowanceIDAndMSISDN(String allowanceId, String msisdn, AnyObjectHolder allowanceHolder)
    {
        ErrorCode status = ErrorCode.successCN;
        Allowance allowance=null;
        
        //first try to retrieve from mem cache
        allowance = retrieveAllowenceFromMem(allowanceId);
        // On a cache hit msisdn is ignored, CRM is not called, and success is returned.
        if(allowance != null)
        {
            allowanceHolder.value = allowance;
            return status;
        }
            
        // otherwise use CRM interface
        status = callCRMInterfaceForAllowance(allowanceId, msisdn, allowanceHolder);

        // Returns the CRM call's status unchanged, so a CRM failure reaches the caller.
        return status;
    }
}
