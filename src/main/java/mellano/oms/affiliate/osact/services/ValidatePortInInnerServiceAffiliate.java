package mellano.oms.affiliate.osact.services;

import mellano.oms.affiliate.aif.consumer.OnBehalfDetails;
import mellano.oms.affiliate.aif.consumer.PortInInformationAffiliate;
import mellano.oms.cust.osact.services.ValidatePortInInnerService;

/**
 * This inner service validates the port in request.
 *  
 */
public class ValidatePortInInnerServiceAffiliate extends ValidatePortInInnerService
{
   

    /**
     * Set the base input params and clear the on-behalf details of the port in info
     */
    @Override
    protected void setServiceInputParams()
    {
      super.setServiceInputParams();
      PortInInformationAffiliate portInInfo = (PortInInformationAffiliate) mInnerServiceRequest.getMPortInInfo();
      // This runs after the base setup and replaces the on-behalf details with an empty array, not
      // null. The port-in info must be a PortInInformationAffiliate.
      portInInfo.setmOnBehalfDetailsArray(new OnBehalfDetails[0]);
    }
 }
