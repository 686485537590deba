/*
 * Decides whether a telephone number can be ported in by asking the OSS interface, then comparing
 * its answer with the caller's data. inputMapping copies rate center, province code and number
 * from the input into fields. executeImpl wraps the number in a resource, calls
 * validateNumberPortIn and runs ordered checks on the response. Each outcome sets a portable flag
 * and a message key on a shared output object, which outputMapping returns. handleMessages turns a
 * session message into a one-element CIH message array.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.porting.PortInValidationInfoImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osact.porting.PortInAdditionalInfo;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderingactivities.lib.PortingValidationByCRMInput;
import com.mellano.cih.services.orderingactivities.lib.PortingValidationByCRMOutput;

/**
The CIH CRM validates the number for port-in by sending a request to the SRM.
*/

public class PortingValidationByCRMService extends CihStatelessServiceBase {

    /**
     * Set through either setter; inputMapping throws InvalidUsageException while it is null.
     */
    private PortingValidationByCRMInput portInInput;
    protected static final Log _log = LogManagerFactory.get().find(PortingValidationByCRMService.class);
    /**
     * Created when the service is built, so both getters return an object even before executeImpl
     * fills it.
     */
    private PortingValidationByCRMOutput portInOutput = new PortingValidationByCRMOutput();
    private Message[] messageResponses;
    /**
     * A null rate center or province code makes executeImpl skip that comparison.
     */
    private String rateCenter=null;
    private String provinceCode=null;
    private String tn=null;
    
    public void setRateCenter(String ratecenter)	{
    	this.rateCenter=ratecenter;
    }
    public void setProvinceCode(String provinceCode)	{
    	this.provinceCode=provinceCode;
    }
    public void setTN(String tn) {
    	this.tn=tn;
    }
    public void setPortInInput(PortingValidationByCRMInput portInInput) {
        this.portInInput = portInInput;
    }

    public PortingValidationByCRMOutput getPortInOutput() {
        return portInOutput;

    }

    public void setPortingValidationByCRMInput(PortingValidationByCRMInput iPortInput) {
        final String METHOD = "setPortingValidationByCRMInput";
        _log.debug("===> Enter method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        _log.debug("<=== Exit method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        portInInput = iPortInput;
    }

    public PortingValidationByCRMOutput getPortingValidationByCRMOutput() {
        final String METHOD = "getPortingValidationByCRMOutput";
        _log.debug("===> Enter method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        _log.debug("<=== Exit method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        return portInOutput;
    }

    /**
     * Only the input object is checked. Null rate center, province code or number are stored as
     * they are.
     */
    protected void inputMapping() throws CihBaseException {
        final String METHOD = "inputMapping";
        _log.debug("===> Enter method " + "PortingValidationByCRMService" + "." + METHOD + " ");

        if (portInInput == null) {
            _log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + METHOD + ": The input is null");

            throw new InvalidUsageException("Input parameter is empty");
        }

        setRateCenter(portInInput.getRate_centerX1());
        setProvinceCode(portInInput.getProvinceCodeX9());
        setTN(portInInput.getTnX1());

    }

    protected ErrorCode executeImpl() throws CihBaseException {
    	// additionalInfo is passed without any values set, and portInResponse is filled by
    	// validateNumberPortIn.
    	DispResourceImpl dispResource = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
        PortInAdditionalInfo additionalInfo = (PortInAdditionalInfo)Factory.CreateAnon(PortInAdditionalInfo.class);
        PortInValidationInfoImpl portInResponse = (PortInValidationInfoImpl)Factory.CreateAnon(PortInValidationInfoImpl.class);
        ErrorCode status;
        
        dispResource.setexternalType("RHPc");
        dispResource.setvalueVal(tn);
        
        // Call SRM to validate whether the number is eligible for port-in.
        status  = OssInterfaceImpl.getOssImplInstance().validateNumberPortIn(dispResource,additionalInfo,portInResponse);
        
        // On an error status, the number is reported non-portable without looking at the response.
        if(ErrorCode.errorCN.equals(status))
        {
        	_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": Error returned from validateNumberPortInImpl form SRM");
            portInOutput.setIs_portableX1(false);
            portInOutput.setMsgX1("NonPortability_Response_From_SRM");
        	return status;
        }

        // Analyze the SRM response and set the matching result for CRM
        if(portInResponse!=null)
        {
        	// An indicator equal to 78 means non-portable; any other value goes on to the matching
        	// checks.
        	if(portInResponse.getm_portableIndicator()==78)
        	{
        		_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": As per SRM, the number is non protable");
        		portInOutput.setIs_portableX1(false);
        		portInOutput.setMsgX1("NonPortability_Response_From_SRM");
        		status = ErrorCode.errorCN;
        	}
        	else
        	{
        		_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": As per SRM, the number is protable");
        		// Checks run in order and the first mismatch returns errorCN with its own message
        		// key. The rate center is compared ignoring case, so input "abc" matches "ABC".
        		// The province code comparison is case-sensitive.
        		if ((this.rateCenter!=null && !rateCenter.equalsIgnoreCase(portInResponse.getm_rateCenter()))){
        	    	_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": Port in validation failed, as rate center doesn't match the customers RC");
        			portInOutput.setIs_portableX1(false);
                    portInOutput.setMsgX1("RateCenter_Mismatch");
                    status = ErrorCode.errorCN;
                    return status;
        		}
        		else if(null!=this.provinceCode && !(this.provinceCode.equals(portInResponse.getm_provinceCode()))){
        	    	_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": Port in validation failed, as province code doesn't match the customers RC");
        			portInOutput.setIs_portableX1(false);
                    portInOutput.setMsgX1("PortingValidationFailedForProvinceCode");
                    status=ErrorCode.errorCN;
                    return status;	
        		}else if("743B".equals(portInResponse.getm_currentCarrier())){
        	    	_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": Portablity fails as number belongs to Rogers");
        			portInOutput.setIs_portableX1(false);
                    portInOutput.setMsgX1("No_Porting_Agreement_With_Rogers");
                    status=ErrorCode.errorCN;
                    return status;	
        		} else{//success
        			 // Reached only when every check above passes.
        			 status = ErrorCode.successCN;
                	 portInOutput.setIs_portableX1(true);
                	 portInOutput.setMsgX1("Porting_Validation_Succeeded");
                } 
               
        	}
        }
        else
        {
        	_log.info("@@@ Info for " + "PortingValidationByCRMService" + "." + "executeImpl" + ": SRM returned null response");
        	// A null response gets the same result as an error status from the call.
        	portInOutput.setIs_portableX1(false);
        	portInOutput.setMsgX1("NonPortability_Response_From_SRM");
        	status = ErrorCode.errorCN;
        }
        return status;
        
    }

    protected Object outputMapping() throws CihBaseException {
        final String METHOD = "outputMapping";

        _log.debug("===> Enter method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        _log.debug("<=== Exit method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        return portInOutput;
    }

    /**
     * Maps the session message onto a CIH Message and copies its ID and text into a new
     * single-entry array, replacing any earlier array.
     */
    protected void handleMessages(IlMessage msg, ErrorCode status) {
        final String METHOD = "handleMessages";

        _log.debug("===> Enter method " + "PortingValidationByCRMService" + "." + METHOD + " ");
        messageResponses = new Message[1];
        Message cihMsg = new Message();

        DataMapper.map(IlSession.getSession(), msg, cihMsg);

        messageResponses[0] = new Message();
        messageResponses[0].setMessageID(cihMsg.getMessageID());
        messageResponses[0].setMessageText(cihMsg.getMessageText());
        // Severity code is the status's numeric value as a string, and its text is the status's
        // string form.
        messageResponses[0].setMessageSeverity(new MessageSeverityRVT("" + status.getValue(), status.toString()));
        _log.debug("<=== Exit method " + "PortingValidationByCRMService" + "." + METHOD + " ");
    }

}
