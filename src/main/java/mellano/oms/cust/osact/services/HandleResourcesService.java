/*
 * Sends the request's resource list and process-mode-ignore flag to the OSS interface's
 * handleResources and returns that call's status unchanged. preSRMCallHook resets mIsSRMCallValid
 * to true before the call; a subclass override that sets it false skips the call, and the method
 * then returns success. postSRMCallHook runs after in both cases.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import java.util.ArrayList;
import java.util.List;

public class HandleResourcesService extends InnerServiceBase{

    private static final Log log = LogManagerFactory.get().find(HandleResourcesService.class);

    protected HandleResourcesServiceRequest mInnerServiceRequest;
    /**
     * Starts as an empty list, but each run that makes the call replaces it with the request's
     * list.
     */
    protected List<DispResource> dispResourceList = new ArrayList<DispResource>();
	protected boolean isProcessModeIgnore;
    
    protected boolean mIsSRMCallValid = true;
    protected ErrorCode executeImpl() {
        if(log.canLogInfo())
        {
            log.info("===> Enter HandleResourcesService ==> executeImpl()");
        }
        ErrorCode status = ErrorCode.successCN;        
        
        preSRMCallHook();
        if(mIsSRMCallValid == true)
        {   
        	// The request must be set through setMInnerServiceRequest before execution, or this
        	// line throws NullPointerException.
        	dispResourceList = (getMInnerServiceRequest()).getDispResourceList();
        	isProcessModeIgnore = (getMInnerServiceRequest()).isProcessModeIgnore();
            status = OssInterface.getOssInstance().handleResources(dispResourceList, isProcessModeIgnore);
            
        }                
        postSRMCallHook();
        
        if(log.canLogInfo())
        {
            log.info("<== Exit HandleResourcesService ==> executeImpl() success.");
        }
        return status;  
    }

	public void setMInnerServiceRequest(HandleResourcesServiceRequest innerServiceRequest) {
		this.mInnerServiceRequest = innerServiceRequest;
	}

	public HandleResourcesServiceRequest getMInnerServiceRequest()
    {
    	return mInnerServiceRequest;
    }
    
    protected void preSRMCallHook(){
        mIsSRMCallValid = true;
    }
    protected void postSRMCallHook(){
    }
   
}
