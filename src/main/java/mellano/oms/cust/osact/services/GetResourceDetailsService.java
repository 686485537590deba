/*
 * Fetches details for several resources from the OSS interface, one call per resource, and gathers
 * the first result of each call into a new response. Resources come either from a map of order
 * action to resource, with the order action passed on each call, or, when that map is null or
 * empty, from a plain resource list that is called with a null order action. preSRMCallHook runs
 * first and can skip every call through mIsSRMCallValid; postSRMCallHook always runs afterwards.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceResponse;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetResourceDetailsService extends InnerServiceBase{
    private static final Log log = LogManagerFactory.get().find(GetResourceDetailsService.class);
    protected GetResourceDetailsServiceRequest mInnerServiceRequest;
    protected GetResourceDetailsServiceResponse mInnerServiceResponse;
    /**
     * Reloaded from the request on every run, so it reflects the latest request rather than any
     * earlier one.
     */
    protected Map<OmOrderAction, DispResource> oaAndResourceMap;
    protected List<DispResource> dispResourceList;
    
    /**
     * The default preSRMCallHook sets this to true; an override that sets it false skips all OSS
     * calls and leaves the previous response in place.
     */
    protected boolean mIsSRMCallValid = true;
    protected ErrorCode executeImpl() {
        if(log.canLogInfo())
        {
            log.info("===> Enter GetResourceDetailsService ==> executeImpl()");
        }
        ErrorCode status = ErrorCode.successCN;
        
        preSRMCallHook();

        if(mIsSRMCallValid == true) {
            List<DispResource> responseList = new ArrayList<DispResource>();
            oaAndResourceMap = (getMInnerServiceRequest()).getOaAndResourceMap();
        	if((oaAndResourceMap != null) && !(oaAndResourceMap.isEmpty())) {
        		// Calls the OSS interface with the order action of each resource.
        		for(Iterator<Map.Entry<OmOrderAction, DispResource>> iter = oaAndResourceMap.entrySet().iterator(); iter.hasNext(); ) {
        			Map.Entry<OmOrderAction, DispResource> entry = iter.next();
        			DispResource dispResource = entry.getValue();
        			OmOrderAction orderAction = entry.getKey();
        			// Each call gets its own output list so results never mix between resources;
        			// only its first element is kept.
        			List<DispResource> outputList = new ArrayList<DispResource>();
        			SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);//Hardcoded w.r.t the mapping. It should be passed to the Service request step.
        			// The first non-success code is kept, so the returned code reflects any
        			// resource that failed.
        			ErrorCode callStatus = ((OssInterfaceImpl)OssInterface.getOssInstance()).getResourceDetails(orderAction, criteria, dispResource, outputList);
        			if(ErrorCode.successCN.equals(status))
        				status = callStatus;
        			// A call that produces no output adds nothing, so the response list can be
        			// shorter than the number of resources: three resources with one empty result
        			// give two entries.
        			if(!outputList.isEmpty())
                            responseList.add(outputList.get(0));
        		}
        	}
        	else {
        		//Backwards compatible path: the OSS interface is called without an order action.
        		
        			dispResourceList = (getMInnerServiceRequest()).getDispResource();        		
        			// When the map path is not taken, the request's resource list must be
        			// non-null, or this loop throws NullPointerException.
        			for(DispResource dispResource : dispResourceList) {
        				List<DispResource> outputList = new ArrayList<DispResource>();
        				SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);//Hardcoded w.r.t the mapping. It should be passed to the Service request step.
        				ErrorCode callStatus = ((OssInterfaceImpl)OssInterface.getOssInstance()).getResourceDetails(null, criteria, dispResource, outputList);
        				if(ErrorCode.successCN.equals(status))
        					status = callStatus;
        				if(!outputList.isEmpty())
                            responseList.add(outputList.get(0));
        			}		        	
        	}
        	// responseList was created above, so a new response object, possibly with an empty
        	// list, replaces the old one on every run that passes the gate.
        	if(responseList != null) {
        		mInnerServiceResponse = new GetResourceDetailsServiceResponse();
        		mInnerServiceResponse.setResponseList(responseList);                    
        	}
        }               
        // Runs whether or not the OSS calls were made, before the status is returned.
        postSRMCallHook();
        if(log.canLogInfo())
        {
            log.info("<== Exit GetResourceDetailsService ==> executeImpl()");
        }
        return status;
    }

    public void setMInnerServiceRequest(GetResourceDetailsServiceRequest mInnerServiceRequest) {
		this.mInnerServiceRequest = mInnerServiceRequest;
	}
    public GetResourceDetailsServiceRequest getMInnerServiceRequest()
    {
    	return mInnerServiceRequest;
    }

	public GetResourceDetailsServiceResponse getMInnerServiceResponse()
    {
    	return mInnerServiceResponse;
    }

	public void setMInnerServiceResponse(
			GetResourceDetailsServiceResponse mServiceResponse) {
		this.mInnerServiceResponse = mServiceResponse;
	}

    protected void preSRMCallHook(){
        mIsSRMCallValid = true;
    }
    protected void postSRMCallHook(){
    }    
}
