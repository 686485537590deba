/*
 * Looks up the APN profiles configured for a RUT and returns one ApnInfo for each profile that has
 * configuration details. inputMapping rejects a missing input or RUT, and executeImpl calls
 * fetchApnProfileDetails. That method walks the profile list from retrieveProfileList and fetches
 * each profile's detail rows through retrieveApnDetailsList. The field apnInfoList is rebuilt by
 * fetchApnProfileDetails and read by outputMapping, so outputMapping depends on that method having
 * run first. Lookup failures are reported by pushing free-text messages on the session message
 * stack rather than by throwing.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.ApnConfigurationDetailsBo;
import mellano.oms.cust.infra.ApnRutConfigurationBo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ApnInfo;
import com.mellano.cih.services.orderingactivities.lib.GetApnProfilesByRUTInput;
import com.mellano.cih.services.orderingactivities.lib.GetApnProfilesByRUTOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public  class GetApnProfilesByRUTService extends CihStatelessServiceBase {
	
	
	/**
    * Log init
    */
   protected static final Log LOG_CN =
       LogManagerFactory.get().find(
           GetApnProfilesByRUTService.class);
   
	private GetApnProfilesByRUTInput getApnProfilesByRUTInput;
	private GetApnProfilesByRUTOutput getApnProfilesByRUTOutput;
	/**
	 * Null until fetchApnProfileDetails runs, and rebuilt on each call; it holds one entry per
	 * profile whose detail list was non-empty.
	 */
	private List<ApnInfo> apnInfoList;

	public GetApnProfilesByRUTInput getGetApnProfilesByRUTInput() {
		return getApnProfilesByRUTInput;
	}

	public void setGetApnProfilesByRUTInput(GetApnProfilesByRUTInput getOrderProvisionalDetailsInput) {
		this.getApnProfilesByRUTInput = getOrderProvisionalDetailsInput;
	}

	public GetApnProfilesByRUTOutput getGetApnProfilesByRUTOutput() {
		return getApnProfilesByRUTOutput;
	}

	public void setGetApnProfilesByRUTOutput(GetApnProfilesByRUTOutput getOrderProvisionalDetailsOutput) {
		this.getApnProfilesByRUTOutput = getOrderProvisionalDetailsOutput;
	}

   protected void inputMapping() throws CihBaseException {
	   if (LOG_CN.canLogDebug())
		     {
		       LOG_CN.debug("===> Enter Method - GetApnProfilesByRUTService::inputMapping()");
		     }
		     // Only the input and its RUT must be non-null; an empty RUT string still passes this
		     // check.
		     if ((this.getApnProfilesByRUTInput != null) && (this.getApnProfilesByRUTInput.getRUTX11() != null))
		     {
		       if (LOG_CN.canLogDebug()) {
		         LOG_CN.debug("===> Exit Method - GetApnProfilesByRUTService::inputMapping()");
		       }
		       return;
		     }
		     // Message 461 is pushed on the session stack before throwing, so its text is both on
		     // the stack and in the exception.
		     IlMessage msg = new IlMessage(461);
		     IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		     throw new InvalidUsageException(msg.getMsgText());
	   }

  @Override
  protected ErrorCode executeImpl() throws CihBaseException {
	  if (LOG_CN.canLogDebug())
	  {
	     LOG_CN.debug("===> Enter Method - GetApnProfilesByRUTService::executeImpl()");
	  }
	  ErrorCode retCode = ErrorCode.successCN;

	  retCode = fetchApnProfileDetails(getApnProfilesByRUTInput.getRUTX11());
		
		// Any non-success result, whether from no profiles or from an exception during lookup, is
		// reported as no profile found for this RUT. In the exception case this message follows
		// the one pushed by fetchApnProfileDetails.
		if (retCode != ErrorCode.successCN) {
    	String errorMessage ="No Apn Profile Found for RUT: "+getApnProfilesByRUTInput.getRUTX11();
    	IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
        IlSession.getSession().getMessageStack().push(msg);
        return retCode;
      }

      if (LOG_CN.canLogDebug())
      {
         LOG_CN.debug("===> Exit Method - GetApnProfilesByRUTService::executeImpl()");
      }
      return retCode;
  }

  @Override
  protected Object outputMapping() throws CihBaseException {
	  if (LOG_CN.canLogDebug())
      {
         LOG_CN.debug("===> Enter Method - GetApnProfilesByRUTService::outputMapping()");
      }
      this.getApnProfilesByRUTOutput = new GetApnProfilesByRUTOutput();      
      		
      // The array is sized to the list, so a list with no entries gives an empty array rather than
      // null.
      this.getApnProfilesByRUTOutput.setApnInfoX11(apnInfoList.toArray(new ApnInfo[apnInfoList.size()]));
      
      if (LOG_CN.canLogDebug())
      {
         LOG_CN.debug("===> Exit Method - GetApnProfilesByRUTService::outputMapping()");
      }
      
      return this.getApnProfilesByRUTOutput;
  }
  
  /**
   * Returns successCN when the RUT has at least one profile, even if no profile had details.
   * Returns errorCN when the profile list is null or empty, or when an exception escapes the loop.
   * Example: three profiles, one of which has no details, give two ApnInfo entries and successCN.
   */
  public ErrorCode fetchApnProfileDetails(String iRutId) {
	  List<ApnRutConfigurationBo> profileList = null;
	  List<ApnConfigurationDetailsBo> apnDetailsList = null;
      // The list is reset before the lookup, so after an exception it keeps only the entries
      // collected before the failure.
      apnInfoList = new ArrayList<ApnInfo>();
      ErrorCode retCode = ErrorCode.successCN;
      try {      
    	  profileList = retrieveProfileList(iRutId);
    	  String apnConfigName = null;
    	  if(!Utils.isNullOrEmpty(profileList)){
    		  Iterator iterator = profileList.iterator();
    		  ApnRutConfigurationBo profileVal;
    		  while(iterator.hasNext()){
    			  profileVal = (ApnRutConfigurationBo) iterator.next();
			      apnConfigName = profileVal.getmApnConfigurationName();
			      apnDetailsList = retrieveApnDetailsList(apnConfigName);
				  if(!Utils.isNullOrEmpty(apnDetailsList)){
				      // All detail rows of one profile are folded into a single ApnInfo, with
				      // values joined by commas.
				      apnInfoList.add(ApnConfigurationDetailsBo.updateApnInfoWithDelimiter(apnDetailsList, ","));
				  }
    		  }
    	  }
    	  else{
    		  retCode =ErrorCode.errorCN;
    	  }
      }catch (Exception Ex) {
          String errorMessage = "GetApnProfilesByRUTService:fetchApnProfileDetails() Failed with Exception.";
          IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
          IlSession.getSession().getMessageStack().push(msg);
          retCode = ErrorCode.errorCN;
      }
      return retCode;
  }
  
  /**
   * Returns null instead of throwing when the lookup fails, after pushing a message; the caller
   * treats that null like an empty list and returns errorCN.
   */
  public List<ApnRutConfigurationBo>  retrieveProfileList(String iRutId) {
    List<ApnRutConfigurationBo> retVal = null;
    try {
      retVal = ApnRutConfigurationBo.getInfoByRUT(iRutId);
    }
    catch (Exception e) {
      String errorMessage = "GetApnProfilesByRUTService:retrieveProfileList() Failed with Exception.";
      IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return retVal;
  }
  
  
/**
 * Same null-on-failure rule; a null or empty result here makes the caller skip that profile.
 */
public List<ApnConfigurationDetailsBo>  retrieveApnDetailsList(String iApnConfigName) {
    
	List<ApnConfigurationDetailsBo> retVal = null;
    try {
      retVal = ApnConfigurationDetailsBo.getInfoByApnConfigName(iApnConfigName);
    }
    catch (Exception e) {
      String errorMessage = "GetApnProfilesByRUTService:retrieveApnDetailsList() Failed with Exception.";
      IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
      IlSession.getSession().getMessageStack().push(msg);
    }

    return retVal;
  }
}
