package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.TNValidationParameters;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.osact.resource.DispResource;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ReserveAndReleaseInput;
import com.mellano.cih.services.orderingactivities.lib.ReserveAndReleaseOutput;

import java.util.ArrayList;

/**
 * This class provides the capabilities to reserve and release a particular type of a resource (TN or static IP)
 * in the OM solution.
 */
public class ReserveAndReleaseResource
    extends CihStatelessServiceBase 
{
    protected final Log _log = LogManagerFactory.get().find(ReserveAndReleaseResource.class);
    
    /**
     * Set only through setReserveAndReleaseInput, which rejects null. inputMapping still checks
     * for null because the setter may never have been called.
     */
    private ReserveAndReleaseInput reserveAndReleaseInput;
    private ReserveAndReleaseOutput reserveAndReleaseOutput;
    /**
     * Filled by inputMapping. The reserve entry, when there is one, is always added before the
     * release entry, so index 0 is the reserve entry whenever one exists. executeImpl relies on
     * this order when it reads the output.
     */
    private ArrayList<DispResourceImpl> allDispResources;
    
    // Order action of the input, used to look up the CLLI and rate center
    OmOrderActionImpl mOrderAction = null;
    
    /**
     * This method ensures that the mandatory fields and entities have proper values by throwing an exception,
     * and builds the resources to reserve and release.
     * 
     * @throws com.mellano.cih.exception.CihBaseException 
     */
    public void inputMapping()
        throws CihBaseException
    {
        _log.debug("===> Enter method ReserveAndReleaseResource.inputMapping ");
        if (reserveAndReleaseInput == null) {
            _log.info("@@@ Info for ReserveAndReleaseResource.inputMapping: " +
                "Error: Input missing, NO input to the service received");
            _log.debug("<=== Exit method ReserveAndReleaseResource.inputMapping ");
            throw new CihBaseException("Input to service ReserveAndReleaseResource is null");
        }
        else {
            // Must run before the entries are built, because it loads mOrderAction, which
            // _populateReserveParameters dereferences.
            _validateInput();

            // Rebuilt on every call, so it holds zero, one or two entries for this request only.
            allDispResources = new ArrayList<DispResourceImpl>();
            // In case in the current cycle we are allocating/reserving a resource.
            if ("TN".equalsIgnoreCase(reserveAndReleaseInput.getResourceTypeX1()) &&
                    !ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getNewNumberX1()) ||
                    reserveAndReleaseInput.getNumberOfIPsX1() > 0) 
            {
                // && binds tighter than ||, so this entry is built for a TN with a new number, or
                // for any resource type whose number of IPs is above zero.
                DispResourceImpl dispResource = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
                _populateReserveParameters(dispResource);
                // Called after the reserve parameters are set, so any non-null field of the first
                // input DispResource overrides the CLLI, rate center and province code computed
                // from the order action.
                _setDispRes(dispResource, 0);
                
                // The ported-from OCN is taken from the input's old value, which may be null
                dispResource.setm_portedFromOCN(reserveAndReleaseInput.getOldPortedFromOCNfinterfacesX1());
                
                // The ported-from OCN set above overwrites any value copied by _setDispRes, even
                // when the input's old value is null.
                allDispResources.add(dispResource);
            }
            // In case in the current cycle we are releasing an old number that differs from the new one,
            // or a resource that is not a TN.
            if ((!ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getOldNumberX1()) && 
                    !reserveAndReleaseInput.getOldNumberX1().equals(reserveAndReleaseInput.getNewNumberX1())) ||
                (!ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getNewNumberX1()) &&
                    !"TN".equals(reserveAndReleaseInput.getResourceTypeX1())))
            {
                _log.debug("@@@ Inside ReserveAndReleaseResource.inputMapping: Handling release of OLD resource:" + reserveAndReleaseInput.getOldNumberX1());
                _log.debug("@@@ Inside ReserveAndReleaseResource.inputMapping: Handling release of OLD static IP SRMExtID:" + reserveAndReleaseInput.getNewNumberX1() + 
                        " resource type = " + reserveAndReleaseInput.getResourceTypeX1());
                // Release applies when an old number differs from the new one, or when a non-TN
                // resource has a new number, which then serves as its SRM external id. A non-TN
                // request with IPs and a new number therefore sends both a reserve and a release
                // entry.
                DispResourceImpl dispResource = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
                _populateReleaseParameters(dispResource);
                // Both entries copy from input position 0; no other input DispResource is ever
                // read.
                _setDispRes(dispResource, 0);
                allDispResources.add(dispResource);
            }
        }
        _log.debug("<=== Exit method ReserveAndReleaseResource.inputMapping ");
    }
    
    /**
     * This methods ensures that when the resource type is TN, the input has a New Number already 
     * specified (MSISDN).
     * In case the resource type is not TN, either the number of IP's or the New Number needs to be specified.
     * The order action id must be given and refer to an existing order action.
     * 
     * @throws com.mellano.cih.exception.CihBaseException
     */
    private void _validateInput()
        throws CihBaseException
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._validateInput ");
        
        // A TN needs a new number. Any other type needs either a non-zero IP count or a new
        // number.
        if ("TN".equals(reserveAndReleaseInput.getResourceTypeX1()) && 
                ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getNewNumberX1()))
        {
            _log.info("@@@ Info for ReserveAndReleaseResource._validateInput: " +
                "Error: Input missing, the input number is not defined for MSISDN resource");
            _log.debug("<=== Exit method ReserveAndReleaseResource._validateInput ");
            throw new CihBaseException("The input new number is not present for TN resource");
        }
        else if (!"TN".equals(reserveAndReleaseInput.getResourceTypeX1()) 
                && reserveAndReleaseInput.getNumberOfIPsX1() == 0 &&
                ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getNewNumberX1()))
        {
            _log.info("@@@ Info for ReserveAndReleaseResource._validateInput: " +
                "Error: Input missing, number of IP's not defined for resource which is not MSISDN");
            _log.debug("<=== Exit method ReserveAndReleaseResource._validateInput ");
            throw new CihBaseException("Resource type is not TN and Number of IP's is not specified");
        }
        
        
        // The order action is needed later to look up the CLLI and rate center
        
        String oaId = reserveAndReleaseInput.getOrderActionIdX9();

        if(Utils.isNullOrEmpty(oaId))
        {
            _log.info("@@@ Info for ReserveAndReleaseResource._validateInput: " +
                    "Error: Input missing OrderActionIdX9" );
            IlMessage msg = new IlMessage(1000089, "OrderActionIdX9");
            throw new CihBaseException(msg.getMsgText());
        }

        // Kept in mOrderAction for _populateReserveParameters. An id that matches no order action
        // fails here rather than later on a null reference.
        mOrderAction = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(oaId);

        if(mOrderAction == null)
        {
            IlMessage msg = new IlMessage(1000088, "OrderActionIdX9", oaId);
            throw new CihBaseException(msg.getMsgText());
        }

        _log.debug("<=== Exit method ReserveAndReleaseResource._validateInput ");
    }
    
    /**
     * The method sets the details about the resource which is to be allocated
     * to the DispResourceImpl object.
     * 
     * @param dispResource
     */
    private void _populateReserveParameters(DispResourceImpl dispResource)
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._populateReserveParameters ");
        // Port-in requests use the PI activity name, all other reservations use RS
       if("Y".equals(reserveAndReleaseInput.getPortInIndicationX9())){
           dispResource.setactivityName(_getActivityNameForPI());
       }
        else{
            dispResource.setactivityName(_getActivityNameForReserve());
        }
        
        // CLLI, rate center and province code come from the installation address of the order
        // action's product. _setDispRes may later override them with non-null input values.
        TNValidationParameters params = new TNValidationParameters();
        ApTechImpl product = (ApTechImpl)mOrderAction.getAPITEM_REL();
        ActivityServicesImpl.findCLLIAndRC(mOrderAction, product.getInstallationAddressIdVal(), params); 
        dispResource.setm_def_CLLI(params.getDefCLLI());    
        dispResource.setm_rate_center(params.getRateCenter());
        dispResource.setm_provinceCode(params.getProvinceCode());
        
        // A TN reservation targets the given new number as an RHPc resource. A static IP
        // reservation gets its type from the IP count and no value.
        if ("TN".equals(reserveAndReleaseInput.getResourceTypeX1()))
        {
            dispResource.setexternalTypeVal("RHPc");
            dispResource.setvalue(reserveAndReleaseInput.getNewNumberX1());
        }
        else
        {
            // 1 IP maps to LIGHT and 5 to REGULAR. Any other count leaves the external type unset
            // by this method.
            if (reserveAndReleaseInput.getNumberOfIPsX1() == 1)
            {
                dispResource.setexternalTypeVal("LIGHT"); 
            }
            else if (reserveAndReleaseInput.getNumberOfIPsX1() == 5)
            {
                dispResource.setexternalTypeVal("REGULAR");
            }
        }
        _log.debug("<=== Exit method ReserveAndReleaseResource._populateReserveParameters ");
    }
    
    /**
     * The method sets the details about the resource which is to be released
     * to the DispResourceImpl object.
     * 
     * @param dispResource
     */
    private void _populateReleaseParameters(DispResourceImpl dispResource)
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._populateReleaseParameters ");
        // The new number decides the branch. For a TN the old number is still preferred as the
        // value when present. For other types the new number is the SRM external id. When both
        // numbers are empty, neither value nor type is set; the guard in inputMapping keeps that
        // case from reaching here.
        if (!ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getNewNumberX1()))
        {
            if ("TN".equals(reserveAndReleaseInput.getResourceTypeX1())) {
            	_log.debug("@@@ Inside ReserveAndReleaseResource._populateReleaseParameters: Release of TN is desired with srmExt ID:" + reserveAndReleaseInput.getNewNumberX1());
                if (!ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getOldNumberX1())) {
                	// Here new number cannot be blank
                    dispResource.setvalue(reserveAndReleaseInput.getOldNumberX1());
                } else {
                    dispResource.setvalue(reserveAndReleaseInput.getNewNumberX1());
                }
                dispResource.setexternalTypeVal("RHPc");
            } else {
            	_log.debug("@@@ Inside ReserveAndReleaseResource._populateReleaseParameters: Release of static IP is desired with srmExt ID:" + reserveAndReleaseInput.getNewNumberX1());
                dispResource.setvalue(reserveAndReleaseInput.getNewNumberX1());
                dispResource.setexternalTypeVal("STATIC_IP");
            }
        }
        else if (!ActivityServicesImpl.isStringEmpty(reserveAndReleaseInput.getOldNumberX1()))
        {
        	_log.debug("@@@ Inside ReserveAndReleaseResource._populateReleaseParameters: Request for relase of old TN:" + reserveAndReleaseInput.getOldNumberX1());
        	_log.debug("@@@ Inside ReserveAndReleaseResource._populateReleaseParameters: setting resourceType: RHPc");
            // Only the old number is set: release it as an RHPc resource.
            dispResource.setvalue(reserveAndReleaseInput.getOldNumberX1());
            dispResource.setexternalTypeVal("RHPc");      
        }
        // Every release entry uses the RE activity name, whichever branch ran above.
        dispResource.setactivityName(_getActivityNameForUnlock());
        _log.debug("<=== Exit method ReserveAndReleaseResource._populateReleaseParameters ");
    }
    
    
    /**
     * Copies the non-null details of the input DispResource at the given position
     * to the given DispResourceImpl.
     * 
     * @param dispResource
     * @param pos
     */
    private void _setDispRes(DispResourceImpl dispResource, int pos)
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._setDispRes ");
        // Without input resource details, the entry keeps only the values set by the populate
        // methods.
        if (reserveAndReleaseInput.getDispResourceX1() == null || reserveAndReleaseInput.getDispResourceX1().isEmpty()) {
            _log.info("@@@ Info for ReserveAndReleaseResource._setDispRes: " +
                "Exiting as input has no details of resources");
            _log.debug("<=== Exit method ReserveAndReleaseResource._setDispRes ");
            return;
        }
        // Only non-null values are copied, so fields left null in the input keep what the populate
        // methods set. The two boolean flags are always copied.
        DispResourceImpl dispRes = (DispResourceImpl) reserveAndReleaseInput.getDispResourceX1().get(pos);
        _log.debug("@@@ Inside ReserveAndReleaseResource._setDispRes: Setting the rest of the values as: " +
                "ActionVal, apIDVal, isDisplyable, isManual, itemVal, age_end_date, broadcast, def_CLLI, gateway," +
                " mask, OCN, portedFromOCN, rate_center, subnet");
        if (dispRes.getactionVal() != null) {
            dispResource.setactionVal(dispRes.getactionVal());
        }
        if (dispRes.getapIDVal() != null) {
            dispResource.setapIDVal(dispRes.getapIDVal());    
        }
        dispResource.setisDisplayable(dispRes.getisDisplayable());
        dispResource.setisManual(dispRes.getisManual());
        if (dispRes.getitemVal() != null) {
            dispResource.setitemVal(dispRes.getitemVal());
        }
        if (dispRes.getm_age_end_date() != null) {
            dispResource.setm_age_end_date(dispRes.getm_age_end_date());
        }
        if (dispRes.getm_broadcast() != null) {
            dispResource.setm_broadcast(dispRes.getm_broadcast());    
        }
        if (dispRes.getm_def_CLLI() != null) {
            dispResource.setm_def_CLLI(dispRes.getm_def_CLLI());    
        }
        
        if (dispRes.getm_gateway() != null) {
            dispResource.setm_gateway(dispRes.getm_gateway());    
        }
        if (dispRes.getm_mask() != null) {
            dispResource.setm_mask(dispRes.getm_mask());    
        }
        if (dispRes.getm_OCN() != null) {
            dispResource.setm_OCN(dispRes.getm_OCN());    
        }
        if (dispRes.getm_portedFromOCN() != null) {
            dispResource.setm_portedFromOCN(dispRes.getm_portedFromOCN());    
        }
        if (dispRes.getm_rate_center() != null) {
            dispResource.setm_rate_center(dispRes.getm_rate_center());    
        }
        if (dispRes.getm_provinceCode() != null) {
            dispResource.setm_provinceCode(dispRes.getm_provinceCode());    
        }
        if (dispRes.getm_subnet() != null) {
            dispResource.setm_subnet(dispRes.getm_subnet());    
        }
        
        _log.debug("<=== Exit method ReserveAndReleaseResource._setDispRes ");    
    }
    
    /**
     * This method interacts with the OSS layer to make the calls to allocate/reserve the resource
     * given the list of disp resources populated earlier, or release the resource(s).
     * In case of static IP, the output will contain the list of IP addresses, subnet, gateway, mask and
     * SRM external id; in case of TN, the output contains the LRN.
     * 
     * @return the status of the call
     */
    protected ErrorCode executeImpl()
        throws CihBaseException
    {
        _log.debug("===> Enter method ReserveAndReleaseResource.executeImpl ");
        _log.debug("@@@ Inside ReserveAndReleaseResource.executeImpl: Calling handleResources to reserve and release resource");
        // One call handles the whole list, reserve and release entries together.
        ErrorCode eStatus = OssInterfaceImpl.getOssImplInstance().handleResources(allDispResources);
        DispResourceImpl oRes;
        // On failure, message 1000451 carries the value and external type of the first entry only.
        // No output is built, and errorCN is returned.
        if (eStatus != ErrorCode.successCN) {
        	_log.info("@@@ Info for ReserveAndReleaseResource.executeImpl: Error in calling handleResources. Logging message");
        	if (!allDispResources.isEmpty()) {
        		DispResource failedRes = allDispResources.get(0);
        		IlMessage msg = new IlMessage(1000451, failedRes.getvalueVal(), failedRes.getexternalTypeVal());
        		IlSession.getSession().getMessageStack().push(msg);
        	} else {
        		_log.info("@@@ Info for ReserveAndReleaseResource.executeImpl: Error in calling Handle resources and input resources are blank. Logging message");
        		IlMessage msg = new IlMessage(1000451, "Input resources are blank");
        		IlSession.getSession().getMessageStack().push(msg);
        	}
        	_log.debug("<=== Exit method ReserveAndReleaseResource.executeImpl ");
            return ErrorCode.errorCN;
        }
        _log.debug("@@@ Inside ReserveAndReleaseResource.executeImpl: call to HandleResource successful");
        // Output fields are read back from the list entries after handleResources. Index 0 is the
        // reserve entry whenever the IP count is above zero, since inputMapping adds that entry
        // first.
        if ("staticIP".equals(reserveAndReleaseInput.getResourceTypeX1()) || reserveAndReleaseInput.getNumberOfIPsX1() > 0) 
        {
        	_log.debug("@@@ Inside ReserveAndReleaseResource.executeImpl: populating output for static IP");
            oRes = allDispResources.get(0);
            
            String[] o_IPList = null;
            ArrayList<String> ipList = new ArrayList<String>();
            // Fills ipList from the subnet, gateway and mask, together with the LIGHT or REGULAR
            // type set at reserve time.
            ActivityServicesImpl.getInst()._calculateStaticIP(oRes.getm_subnet(), oRes.getm_gateway(), oRes.getm_mask(), oRes.getexternalTypeVal(), ipList);
            o_IPList = ipList.toArray(new String[ipList.size()]);
            reserveAndReleaseOutput = new ReserveAndReleaseOutput();
            reserveAndReleaseOutput.setIPAdressesListX1(o_IPList);
            reserveAndReleaseOutput.setSubnetX1(oRes.getm_subnet());
            reserveAndReleaseOutput.setGatewayX1(oRes.getm_gateway());
            reserveAndReleaseOutput.setMaskX1(oRes.getm_mask());
            reserveAndReleaseOutput.setSRMExtIdX1(oRes.getm_SRMExtID());
        } 
        else
        {
            // For "TN", validation guarantees a new number, so index 0 is the reserve entry
            // carrying the LRN. In any other case no output object is created here.
            if ("TN".equals(reserveAndReleaseInput.getResourceTypeX1())) {
                oRes = allDispResources.get(0);
                reserveAndReleaseOutput = new ReserveAndReleaseOutput();
                reserveAndReleaseOutput.setLrnX9(oRes.getm_LRN());
            }
        }
        _log.debug("<=== Exit method ReserveAndReleaseResource.executeImpl ");
        return ErrorCode.successCN;
    }
    
    @Override
    public Object outputMapping()
        throws CihBaseException 
    {
        _log.debug("===> Enter method ReserveAndReleaseResource.outputMapping ");
        _log.debug("<=== Exit method ReserveAndReleaseResource.outputMapping ");
        // Null when executeImpl failed or took neither output branch, unless an output was set
        // through setReserveAndReleaseOutput.
        return reserveAndReleaseOutput;
    }
    
    /** 
     * Returns the decode of the RE resource activity name for the current locale of the session.
     */
    private String _getActivityNameForUnlock()
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._getActivityNameForUnlock ");
        _log.debug("<=== Exit method ReserveAndReleaseResource._getActivityNameForUnlock ");
        // The decode depends on the session locale, so the activity name sent varies with it.
        return ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale());
    }
    /** 
     * Returns the decode of the PI resource activity name for the current locale of the session.
     */
    private String _getActivityNameForPI()
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._getActivityNameForPI ");
        _log.debug("<=== Exit method ReserveAndReleaseResource._getActivityNameForPI ");
        return ResourceActivityNameTP.PI.getDecode(IlSession.getSession().getLocale());
    }
    /** 
     * Returns the decode of the RS resource activity name for the current locale of the session.
     */
    private String _getActivityNameForReserve()
    {
        _log.debug("===> Enter method ReserveAndReleaseResource._getActivityNameForReserve ");
        _log.debug("<=== Exit method ReserveAndReleaseResource._getActivityNameForReserve ");
        return ResourceActivityNameTP.RS.getDecode(IlSession.getSession().getLocale());
    }
    
    /**
     * @return the reserveAndReleaseOutput
     */
    public ReserveAndReleaseOutput getReserveAndReleaseOutput() {
        return reserveAndReleaseOutput;
    }
    
    /**
     * @param reserveAndReleaseInput the reserveAndReleaseInput to set
     */
    public void setReserveAndReleaseInput(ReserveAndReleaseInput reserveAndReleaseInput)
        throws CihBaseException 
    {
        if (reserveAndReleaseInput == null) {
            _log.info("@@@ Info for ReserveAndReleaseResource.setReserveAndReleaseInput: " +
                "Error: Input missing, NO input to the service received");
            _log.debug("<=== Exit method ReserveAndReleaseResource.setReserveAndReleaseInput ");
            throw new CihBaseException("Input to service ReserveAndReleaseResource is null");
        }
        _log.debug("===> Enter method ReserveAndReleaseResource.setReserveAndReleaseInput ");
        _log.debug("<=== Exit method ReserveAndReleaseResource.setReserveAndReleaseInput ");
        this.reserveAndReleaseInput = reserveAndReleaseInput;
    }
    /**
     * @return the reserveAndReleaseInput
     */
    public ReserveAndReleaseInput getReserveAndReleaseInput() {
        return reserveAndReleaseInput;
    }
    
    /**
     * @param reserveAndReleaseOutput the reserveAndReleaseOutput to set
     */
    public void setReserveAndReleaseOutput(
            ReserveAndReleaseOutput reserveAndReleaseOutput) 
    {
        _log.debug("===> Enter method ReserveAndReleaseResource.setReserveAndReleaseOutput ");
        _log.debug("<=== Exit method ReserveAndReleaseResource.setReserveAndReleaseOutput ");
        this.reserveAndReleaseOutput = reserveAndReleaseOutput;
    }
}
