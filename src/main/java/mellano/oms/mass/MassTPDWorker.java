/*
 * Loads the mass services and the line-entity map, keeps the first request line, and hands the
 * whole execution of that line to MassTPDPortabilityUtils.handleRequest, returning the error code
 * it produces.
 */
package mellano.oms.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.mass.MassProvideOfferWorker;
import mellano.oms.cust.mass.MassTPDPortabilityUtils;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import java.util.HashMap;
import java.util.List;

public class MassTPDWorker extends MassWorkerBasePHD {

    	protected TpdPortabilityRequestLine mTpdPortabilityRequestLine;
    	protected TpdPortabilityRequestDetails mTpdPortabilityDetails;
    	protected String mAssignmentID;
    	/**
    	 * One utils instance per worker; only doExecute uses it.
    	 */
    	MassTPDPortabilityUtils massTpdortabilityUtils = new MassTPDPortabilityUtils();
    	
        private static final Log log = LogManagerFactory.get()
                .find(MassProvideOfferWorker.class);
        
        public static final int INITIAL_STRING_POS = 0;
        public static final int MAX_STRING_LENGTH = 2000;

    	@Override
    	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

    		// A new MassServicesPHD is loaded with the inherited header, details, job ID and
    		// request ID.
    		mMassServices = MassServicesPHD.create();
    		mMassServices.setMassHeader(massHeader);
    		mMassServices.setMassDetails(massDetails);
    		mMassServices.setJobID(jobID);
    		mMassServices.setMassRequestID(massRequestID);

    		List<MassRequestLineEntity> allLineEntities = null;
    		try {
    			allLineEntities = MassRequestLineEntity.findByJobID(jobID);
    		}
    		catch (Exception e) {
    			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
    		}
    		allLineEntitiesMap = new HashMap<>();
    		for(MassRequestLineEntity e : allLineEntities) {
    			// Keyed by source line number; when numbers repeat, the entity put last wins.
    			allLineEntitiesMap.put(e.getSourceLineNubmer(), e);
    		}

    		// Only the first request line is kept; an empty list throws IndexOutOfBoundsException.
    		mTpdPortabilityRequestLine = (TpdPortabilityRequestLine) massRequestLines.get(0);
    	}

    	public TpdPortabilityRequestLine getmProvideOfferRequestLine() {
    		return mTpdPortabilityRequestLine;
    	}

    	public void setmProvideOfferRequestLine(TpdPortabilityRequestLine mProvideOfferRequestLine) {
    		this.mTpdPortabilityRequestLine = mProvideOfferRequestLine;
    	}

    	@Override
    	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
    		// Needs initParameters to have run first, or the line passed here is null.
    		return massTpdortabilityUtils.handleRequest(mTpdPortabilityRequestLine);
    		}
}
