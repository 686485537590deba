/*
 * Builds a ProductTransformationRequest and an AffiliateInformation from one order action at
 * construction time. mapAttributes temporarily swaps the session's XML mapping context for an
 * interface context, runs a data map from the order action into a fresh request, then restores the
 * saved context.
 */
package mellano.oms.cust.osact.porting;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.MappingContext;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.osmediation.InterfaceMappingContext;

public class HandlePortingRequest 
{

	private OmOrderAction mInputOA;
	private ProductTransformationRequest mProductTransformationRequest;
	private AffiliateInformation mAffiliateInformation;

	/**
	 * @param inputOA
	 * @throws DataMapException 
	 */
	public HandlePortingRequest(OmOrderAction inputOA) throws DataMapException 
	{
		// Must come before mapAttributes, which maps from the mInputOA field rather than from its
		// parameter.
		this.mInputOA = inputOA;
		mapAttributes(inputOA);
	}

	/**
	 * @param inputOA
	 * @return 
	 * @throws DataMapException 
	 */
	
	protected ErrorCode  mapAttributes(OmOrderAction inputOA) throws DataMapException {
		ErrorCode status = ErrorCode.successCN;

		mProductTransformationRequest = new ProductTransformationRequest();

		// Saved so the finally block can put it back; the casts through Object compile whatever
		// the declared types are.
		XmlDataStoreManager oldcontext = (XmlDataStoreManager) (Object) IlSession.getSession().getXmlMappingContext();

		InterfaceMappingContext context = new InterfaceMappingContext();

		context.setInterfaceName("xmlProductTransformationRequestOrderAction");
		IlSession.getSession().setMappingContext(context);
		try {
			DataMap dm = DataMap.find("xmlProductTransformationRequestOrderAction");

			dm.mapAllNoChecks(mInputOA, mProductTransformationRequest,Direction.bizToIntermediateCN);
		} finally {
			// Runs even if the lookup or the mapping throws, so the session never keeps the
			// temporary interface context after this method.
			IlSession.getSession().setXmlMappingContext((MappingContext) (Object) oldcontext);
		}

		// Throws ClassCastException for any order action that is not an OmOrderActionImpl, and
		// does so after the request has already been mapped.
		mAffiliateInformation=AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES, (OmOrderActionImpl)inputOA);

		// status is never changed, so a normal return always yields successCN; failures reach the
		// caller only as exceptions.
		return status;
	}

	


	/**
	 * @return the affiliateInformation
	 */
	public AffiliateInformation getmAffiliateInformation() {
		return mAffiliateInformation;
	}


	/**
	 * @param affiliateInformation the affiliateInformation to set
	 */
	public void setmAffiliateInformation(
			AffiliateInformation affiliateInformation) {
		this.mAffiliateInformation = affiliateInformation;
	}


	/**
	 * @return the mProductTransformationRequest
	 */
	public ProductTransformationRequest getMProductTransformationRequest() {
		return mProductTransformationRequest;
	}

	/**
	 * @param productTransformationRequest the mProductTransformationRequest to set
	 */
	public void setMProductTransformationRequest(
			ProductTransformationRequest productTransformationRequest) {
		mProductTransformationRequest = productTransformationRequest;
	}

}
