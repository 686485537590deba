/*
 * Resolves a SIM by ICCID and reports the result through one shared response. The helper first
 * validates the request and creates the response. The resource system is then asked for the SIM's
 * details, an optional previous ICCID is checked for availability, and unless the SIM is already
 * reserved a resource-handling request is sent. Each failure handled here is written into that
 * shared response through the helper rather than thrown. Calls must follow executeImpl's order,
 * because checkSIMStatus reads outputList filled by GetSIMDetailsFromSRM and
 * inputForHandleResource reads the isprevSIMAvailble flag set just before it.
 */
package mellano.oms.affiliate.osact.retrievesimdetails;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.services.cust.retrieveSIMDetail.RetrieveSIMRequest;
import com.mellano.services.cust.retrieveSIMDetail.RetrieveSIMResponse;

import java.util.ArrayList;
import java.util.List;

public class RetrieveSIMDetailsService extends CihStatelessServiceBase {

	private static final Log log = LogManagerFactory.get().find(RetrieveSIMDetailsService.class);

	private RetrieveSIMRequest retrieveSIMRequest;
	private RetrieveSIMResponse retrieveSIMResponse;

	protected DispResource dispResourcesForDetails = null;
	protected List<DispResource> dispResourcesList = null;
	/**
	 * Filled by getResourceDetails for the ICCID being retrieved; checkSIMStatus reads only its
	 * first entry.
	 */
	protected List<DispResource> outputList = new ArrayList<DispResource>();
	/**
	 * Separate result list for the previous ICCID lookup, read only by isPrevSIMAvailable.
	 */
	protected List<DispResource> prevICCICDOutputList = new ArrayList<DispResource>();
	/**
	 * Set by checkSIMStatus when the SIM is RESERVED; while true, executeImpl skips
	 * callhandleResourcesInterface.
	 */
	boolean isSIMAlreadyReserve = false;
	/**
	 * Set by executeImpl only when a previous ICCID is given; inputForHandleResource reads it to
	 * decide whether to build the LI entry for that ICCID.
	 */
	boolean isprevSIMAvailble = false;
	/**
	 * One instance per service object. createErrorResponse writes into the response that
	 * validateMandatoryParameters returned, which executeImpl keeps as its own.
	 */
	private RetrieveSIMDetailsUtils retrieveSIMDetailsUtils = (RetrieveSIMDetailsUtils) Factory
			.CreateAnon(RetrieveSIMDetailsUtils.class);

	public void setRetrieveSIMRequest(RetrieveSIMRequest retrieveSIMRequest) {
		this.retrieveSIMRequest = retrieveSIMRequest;
	}

	public RetrieveSIMResponse getRetrieveSIMResponse() {
		return retrieveSIMResponse;
	}

	public RetrieveSIMRequest getRetrieveSIMRequest() {
		return retrieveSIMRequest;
	}

	public void setRetrieveSIMResponse(RetrieveSIMResponse retrieveSIMResponse) {
		this.retrieveSIMResponse = retrieveSIMResponse;
	}

	@Override
	protected void inputMapping() throws CihBaseException {
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {

		log.info("Entered executeImpl RetrieveSIMDetailsService");

		ErrorCode status = ErrorCode.successCN;
		String mIccid;
		String prevIccid;
	
		try {
			// Replaces the response field with the one the helper built, so checkSIMStatus and the
			// helper write to the same object.
			retrieveSIMResponse = retrieveSIMDetailsUtils.validateMandatoryParameters(getApplicationContext(),
					getOrderingContext(), retrieveSIMRequest);
		} catch (Exception e) {
			
			// Only an exception from the helper itself ends here; its own validation failures come
			// back as error fields on the response.
			status = ErrorCode.errorCN;
			return status;
		}

		// A null error code means validation passed, and only then does the SIM lookup run.
		if (retrieveSIMResponse.getErrorCodeX11() == null) {
			mIccid = retrieveSIMRequest.getIccidX11();
			prevIccid = retrieveSIMRequest.getPrev_iccidX11();

			status = GetSIMDetailsFromSRM(mIccid);
			if (status == ErrorCode.successCN && null != prevIccid) {
				// Runs only after the main SIM passed its status check, and must finish before
				// callhandleResourcesInterface builds its list.
				isprevSIMAvailble = isPrevSIMAvailable(prevIccid);
			}
			if (status == ErrorCode.successCN && !isSIMAlreadyReserve) {
				// Example: a RESERVED SIM leaves status successCN with isSIMAlreadyReserve true,
				// so no resources are handled and the response carries the WARNING set in
				// checkSIMStatus.
				status = callhandleResourcesInterface(mIccid, prevIccid, false);
			}
		}
		// Errors are reported through the response, so the service call itself succeeds
		if (retrieveSIMResponse.getErrorCodeX11() != null) {
			status = ErrorCode.successCN;
		}
		return status;
	}

	protected ErrorCode GetSIMDetailsFromSRM(String sim) {
		
		SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
		dispResourcesForDetails = inputForGetResourceDetails(sim);
		// Any status other than errorCN counts as a successful lookup and goes on to the status
		// check.
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null, criteria,
				dispResourcesForDetails, outputList);

		if (status == ErrorCode.errorCN) {
			retrieveSIMDetailsUtils.createErrorResponse(ErrorCodesAndDescriptions.SRM_ERROR, null, "FAILURE",
					retrieveSIMDetailsUtils.returnStackTrace());
		
		} else {
			status = checkSIMStatus(sim);
		}

		return status;
	}

	protected ErrorCode checkSIMStatus(String sim) {
		ErrorCode status = ErrorCode.successCN;
			
		String resourceStatus = null;
		String mImsi = null;
		if (Utils.isNotEmpty(outputList)) {
			DispResourceImpl outputResource = (DispResourceImpl) outputList.get(0);
			resourceStatus = outputResource.getstatus();
			mImsi = outputResource.getm_simImsi();

		} else {
			retrieveSIMDetailsUtils.createErrorResponse(ErrorCodesAndDescriptions.SRM_ERROR, null, "FAILURE",
					retrieveSIMDetailsUtils.returnStackTrace());
			status = ErrorCode.errorCN;
		}

		// RESERVED is a warning, not a failure: status stays successCN and the IMSI is still
		// returned.
		if (null != resourceStatus && resourceStatus.equals("RESERVED")) {
			isSIMAlreadyReserve = true;
			retrieveSIMDetailsUtils.createErrorResponse(ErrorCodesAndDescriptions.ICCID_STATUS_RESERVED,
					new String[] { sim, resourceStatus }, "WARNING", null);
			retrieveSIMResponse.setImsiX11(mImsi);
			
		} else if (null != resourceStatus && !resourceStatus.equals("AVAILABLE")) {
			// Any status other than AVAILABLE fails the request; a null status from a non-empty
			// list falls through to success like AVAILABLE.
			retrieveSIMDetailsUtils.createErrorResponse(ErrorCodesAndDescriptions.ICCID_STATUS_RESERVED,
					new String[] { sim, resourceStatus }, "FAILURE", null);
			status = ErrorCode.errorCN;
		}

		// Only an AVAILABLE (or null-status) SIM gets SUCCESS here; a reserved SIM keeps the
		// WARNING status and error fields written above.
		if (status == ErrorCode.successCN && !isSIMAlreadyReserve) {
			retrieveSIMResponse.setImsiX11(mImsi);
			retrieveSIMResponse.setStatusX11("SUCCESS");
		}
		return status;
	}

	protected DispResource inputForGetResourceDetails(String iccid) {

		DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
		dispResource.setexternalType("SIM");
		dispResource.setvalueVal(iccid);
		return dispResource;
	}

	protected ErrorCode callhandleResourcesInterface(String iccid, String prevIccid, boolean isProcessModeIgnore) {
		
		dispResourcesList = inputForHandleResource(iccid, prevIccid);
		// isProcessModeIgnore is passed through unchanged; executeImpl passes false.
		ErrorCode status = OssInterface.getOssInstance().handleResources(dispResourcesList, isProcessModeIgnore);

		if (status == ErrorCode.errorCN) {
			retrieveSIMDetailsUtils.createErrorResponse(ErrorCodesAndDescriptions.SRM_ERROR, null, "FAILURE",
					retrieveSIMDetailsUtils.returnStackTrace());
		} 
		return status;

	}

	protected List<DispResource> inputForHandleResource(String iccid, String prevIccid) {
		List<DispResource> dispResourceList = new ArrayList<DispResource>();
		// The first entry is always the RS activity for the new ICCID.
		DispResource dispResource = EPCDependentServices.getInstance().convertToDispResourceUtil(ResourceActivityNameTP.RS,
				"S", iccid, null);
		dispResourceList.add(dispResource);

		// The LI activity for the previous ICCID is built only when one was given and it was not
		// found AVAILABLE.
		if (!Utils.isNullOrEmpty(prevIccid) && !isprevSIMAvailble) {
			dispResource = EPCDependentServices.getInstance().convertToDispResourceUtil(ResourceActivityNameTP.LI,
					"S", prevIccid, null);
		}
		dispResourceList.add(dispResource);
		
		return dispResourceList;
	}

	protected ErrorCode GetPrevSIMDetailsFromSRM(String preSIM) {
		DispResource dispResourcesForDetailsforPrev = inputForGetResourceDetails(preSIM);
		SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
		// Unlike the main lookup, a failure here writes no error response; the caller only sees
		// the returned code.
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null, criteria,
				dispResourcesForDetailsforPrev, prevICCICDOutputList);

		return status;
	}

	protected boolean isPrevSIMAvailable(String preSIM) {
		
		boolean status = false;
		String resourceStatus = null;
		ErrorCode errorCode = GetPrevSIMDetailsFromSRM(preSIM);
		// A failed lookup, an empty result or any status other than AVAILABLE yields false.
		if (errorCode == ErrorCode.successCN) {
			if (Utils.isNotEmpty(prevICCICDOutputList)) {
				DispResourceImpl outputResource = (DispResourceImpl) prevICCICDOutputList.get(0);
				resourceStatus = outputResource.getstatus();
			}

			if (null != resourceStatus && resourceStatus.equals("AVAILABLE")) {
				status = true;
			}
		} 

		return status;
	}
	@Override
	protected Object outputMapping() throws CihBaseException {
		return retrieveSIMResponse;
	}

}
