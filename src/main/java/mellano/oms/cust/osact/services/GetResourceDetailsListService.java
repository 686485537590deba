/*
 * Sends an array of resource-details requests to the OSS interface singleton in one call and keeps
 * the array it returns as the response. Callers set the request with setmRequest, run the service,
 * then read getmResponse. The returned status is always success, so the call's outcome shows only
 * in the response.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListRequest;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListResponse;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;

public class GetResourceDetailsListService extends InnerServiceBase{
    static private Log log = LogManagerFactory.get().find(GetResourceDetailsListService.class);

    private GetResourceDetailsListRequest[] mRequest;
    private GetResourceDetailsListResponse[] mResponse;
    
	public GetResourceDetailsListRequest[] getmRequest() {
		return mRequest;
	}

	public void setmRequest(GetResourceDetailsListRequest[] mRequest) {
		this.mRequest = mRequest;
	}

	public GetResourceDetailsListResponse[] getmResponse() {
		return mResponse;
	}

	public void setmResponse(GetResourceDetailsListResponse[] mResponse) {
		this.mResponse = mResponse;
	}


	/**
	 * Nothing in this class sets this flag to false, so executeImpl always makes the OSS call.
	 */
	private boolean mIsSRMCallValid = true;
    protected ErrorCode executeImpl() {
    	if(log.canLogInfo())
        {
            log.info("===> Enter GetResourceDetailsListService ==> executeImpl()");
        }
        ErrorCode status = ErrorCode.successCN;
                
        if(mIsSRMCallValid == true)
        	mResponse = (GetResourceDetailsListResponse[]) OssInterfaceImpl.getOssImplInstance().getResourceDetailsList(mRequest);
        return status;
            
    }
    
}
