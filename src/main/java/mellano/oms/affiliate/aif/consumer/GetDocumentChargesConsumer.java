/*
 * Consumer for a document-charges lookup that carries six holders beside the inherited operation
 * inputs: document, pay channel and entity identifiers, charge selection, pagination and a charge
 * details list. Callers set the holders through the plain accessors, and nothing in this class
 * copies them into the operation inputs. createAndInit builds the instance through the factory and
 * calls setInput, so the inputs field is filled before use.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.bl3g.datatypes.ChargeAllDetailsListInfo;
import mellano.bl3g.datatypes.ChargeSelectionInfo;
import mellano.bl3g.datatypes.DocIdInfo;
import mellano.bl3g.datatypes.EntityIdInfo;
import mellano.bl3g.datatypes.PaginationInfo;
import mellano.bl3g.datatypes.PayChannelIdInfo;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.InvoicingServicesDomain.DocumentServicesGetDocumentChargesInputs;
import com.mellano.services.cust.InvoicingServicesDomain.DocumentServicesGetDocumentChargesResults;

public class GetDocumentChargesConsumer extends ExtOperationBase<DocumentServicesGetDocumentChargesInputs,DocumentServicesGetDocumentChargesResults>
{

	public static final String operationName = "com.mellano.services.cust.InvoicingServicesDomain.DocumentServices.getDocumentCharges";
	/**
	 * The three identifier holders are independent fields; this class neither requires nor checks
	 * that any of them is set.
	 */
	private DocIdInfo docIdInfo;
	private PayChannelIdInfo payChannelIdInfo;
	private EntityIdInfo entityIdInfo; 
	/**
	 * Selection and pagination holders are stored exactly as given; null is accepted and not
	 * checked.
	 */
	private ChargeSelectionInfo chargeSelectionInfo;
	private PaginationInfo paginationInfo;
	/**
	 * Only stored and returned here; no method of this class fills or reads it.
	 */
	private ChargeAllDetailsListInfo chargeAllDetailsListInfo ;
	
	public void setDocIdInfo(DocIdInfo docIdInfo)
	{
		this.docIdInfo = docIdInfo;
	}
	public DocIdInfo getDocIdInfo()
	{
		return docIdInfo;
	}
	public void setPayChannelIdInfo(PayChannelIdInfo payChannelIdInfo)
	{
		this.payChannelIdInfo = payChannelIdInfo;
	}
	public PayChannelIdInfo getPayChannelIdInfo()
	{
		return payChannelIdInfo;
	}
	public void setEntityIdInfo(EntityIdInfo entityIdInfo)
	{
		this.entityIdInfo = entityIdInfo;
	}
	public EntityIdInfo getEntityIdInfo()
	{
		return entityIdInfo;
	}
	public void setChargeSelectionInfo(ChargeSelectionInfo chargeSelectionInfo)
	{
		this.chargeSelectionInfo = chargeSelectionInfo;
	}
	public ChargeSelectionInfo getChargeSelectionInfo()
	{
		return chargeSelectionInfo;
	}
	public void setPaginationInfo(PaginationInfo paginationInfo)
	{
		this.paginationInfo = paginationInfo;
	}
	public PaginationInfo getPaginationInfo()
	{
		return paginationInfo;
	}
	public void setChargeAllDetailsListInfo(ChargeAllDetailsListInfo chargeAllDetailsListInfo)
	{
		this.chargeAllDetailsListInfo = chargeAllDetailsListInfo;
	}
	public ChargeAllDetailsListInfo getChargeAllDetailsListInfo()
	{
		return chargeAllDetailsListInfo;
	}
	protected String getOperationName()
	{
		return operationName;
	}

	protected DocumentServicesGetDocumentChargesInputs getOperationInputs()
	{
		// A plain cast of the inherited field with no lazy creation, so this returns null if
		// setInput has not run, unlike the siblings that build inputs here.
		return (DocumentServicesGetDocumentChargesInputs) operationInputs;
	}

	public static GetDocumentChargesConsumer createAndInit()
	{
		GetDocumentChargesConsumer getDocumentChargesConsumer = (GetDocumentChargesConsumer) Factory.CreateAnon(GetDocumentChargesConsumer.class);
		getDocumentChargesConsumer.setInput();

		return getDocumentChargesConsumer;
	}

	protected void setInput()
	 {
		 // Creates inputs only when absent, so calling setInput again keeps an existing inputs
		 // object and its values.
		 if(operationInputs  == null)
			 operationInputs = (DocumentServicesGetDocumentChargesInputs) Factory.CreateAnon(DocumentServicesGetDocumentChargesInputs.class);
	 }
}
