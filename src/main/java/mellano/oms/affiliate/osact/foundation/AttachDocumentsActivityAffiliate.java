package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.foundation.AttachDocumentsActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import java.util.List;

/**
 * Adds the list of documents to display after the base load, but only for a provide (PI) order
 * action whose parent relation is CA. Storage of the list is left to subclasses through the
 * abstract getter and setter.
 */
public abstract class AttachDocumentsActivityAffiliate extends AttachDocumentsActivity
{
    /**
     * for traces
     */
    private final static Log LOG = LogManagerFactory.get().find(AttachDocumentsActivityAffiliate.class);

    /**
     * This variable holds the list of documents which will be displayed.
     */
    private List<String> documentList = null;

    /**
     * Default Constructor
     */
    public AttachDocumentsActivityAffiliate()
    {
    }
    
    /**
     * Find by primary key. cannot be used in forms. This is static and returns the IlEntity Interface. If it returns null then the entity could not be found for the given primary key.
     *
     * @param aSessionID
     *                   the primary key
     * @return {@link mellano.oms.affiliate.osact.foundation.AttachDocumentsActivityAffiliate AttachDocumentsActivityAffiliate} or null
     */
    public static IlEntity find(String aSessionID)
    {
        return (IlEntity)mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(AttachDocumentsActivityAffiliate.class, aSessionID);
    }

    /**
     * Create a new instance this function cannot be used in forms. Throws an exception if there is a database error (concurrency, deadlock, etc.).
     *
     * @param aSessionID
     *                   the primary key
     * @return {@link mellano.oms.affiliate.osact.foundation.AttachDocumentsActivityAffiliate AttachDocumentsActivityAffiliate}
     * @throws mellano.epi.datamanager.DataManagerException
     *                                                     Throws an exception if there is a database error (concurrency, deadlock, etc...).
     */
    public static IlEntity create(String aSessionID) throws mellano.epi.datamanager.DataManagerException
    {
        return (IlEntity)mellano.epi.datamanager.DataManagerFactory.get().create(AttachDocumentsActivityAffiliate.class, aSessionID);
    }

    /**
     * This method shall contain the code that needs to run when the form is first loaded.
     *
     * @param ioIsToPromptForm
     *                         boolean that needs to be set to true if this form is to be prompted as a form
     * @return ErrorCode
     */
    @SuppressWarnings("unchecked")
    @Override
    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {
        if (LOG.canLogDebug())
        {
            LOG.debug("===> Enter AttachDocumentsActivity ==> load()");
        }

        ErrorCode errorCode = mellano.oms.infra.ErrorCode.successCN;

        // The base load runs first. Documents are fetched only when it returns successCN, so a
        // failing base load's code is returned unchanged.
        errorCode = super.load(ioIsToPromptForm);
        if (errorCode == ErrorCode.successCN)
        {
            errorCode = getDocuments();
        }

        if (LOG.canLogDebug())
        {
            LOG.debug("<== End AttachDocumentsActivity ==> load()");
        }

        return errorCode;
    }
    
    /**
     * This method is used to get the list of documents to be displayed depending
     * on the order action type and account type combination
     * 
     * @return ErrorCode
     *  
     */
    @SuppressWarnings("unchecked")
    public ErrorCode getDocuments()
    {
        ErrorCode errorCode = mellano.oms.infra.ErrorCode.successCN;
        String orderActionType = null;
        String customerType = null;
        
        ListHolder documentListHolder = new ListHolder();
        
        // Get the Order action that's being worked on
        List<OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects(); 
        // Only the first synchronized order action is examined. An empty list throws
        // IndexOutOfBoundsException.
        OmOrderAction omOrderAction = syncronisedOAs.get(0);
        
        // Check if OA is a PI with a CA parent relation
        if (ActionTypeTPImpl.PI == omOrderAction.getOrderTypeNameVal() && OrderActionParentRelationTP.CA == omOrderAction.getParentRelationVal())
        {
            // Get order action type
            orderActionType = Utils.strCast(ActionTypeTP.CA);
            
            // Get account type of the customer
            MlCustomerPHD customer = (MlCustomerPHD) MlCustomerPHD.GetCustomerByCustomerId(getorderActionRef().getcustomerId());
            // The account type is read from the customer of the activity's order action, not from
            // the synchronized one.
            customerType = customer.getCustomerAccountTypeVal();
            
            // Invoke service method to fetch document list
            errorCode = ActivityServicesAffiliate.getDocumentListforOAType(orderActionType, customerType, documentListHolder);
            
            // When the service fails, the previous document list is kept and the service's error
            // code is returned.
            if (errorCode == ErrorCode.successCN)
            {
                // The holder value is cast unchecked to List<String>. The same list goes to the
                // field and to the subclass setter.
                this.documentList = (List<String>)documentListHolder.getValue();
                this.setDocumentList(documentList);
            }
            
        }
        // For any other action type or parent relation, this returns successCN and the document
        // list is untouched.
        return errorCode;
    }
    
    /**
     * Getter method for documentList.
     * 
     * @return documentList
     */
    public abstract List<String> getDocumentList();
    
    /**
     * Setter method for documentList.
     * 
     * @param docList
     */
    public abstract void setDocumentList(List<String> docList);

}
