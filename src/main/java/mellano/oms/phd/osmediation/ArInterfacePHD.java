package mellano.oms.phd.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.ArInterface;
import mellano.oms.osmediation.Interface;
import mellano.oms.phd.aif.consumer.CreateInvoiceLevelCreditPHD;
import mellano.oms.phd.aif.consumer.ReverseCreditPHD;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;

/**
 * Abstract AR mediation object. Its methods report failure by pushing message 3009 onto the
 * session message stack and returning errorCN or null, never by throwing.
 */
public abstract class ArInterfacePHD extends ArInterface
{

    /**
     * For BusinessObject interface.
     */
    public static final String atch$ArInterfacePHD$PrimaryKey =
            "ObjName";

    /**
     * Returns the instance with the given PrimaryKey
     * 
     * @param pk
     *            the primary key
     * @return the instance
     */
    public static Interface find(String pk)
    {
        return (Interface) DataManagerFactory.get().findByPrimaryKey(
                mellano.oms.phd.osmediation.ArInterfacePHD.class, pk);
    }

    /**
     * Creates and returns a new instance with the given Primary Key
     * 
     * @param pk
     *            the primary key
     * @return the instance
     */
    public static Interface create(String pk)
            throws DataManagerException
    {
        return (Interface) DataManagerFactory.get().create(
                mellano.oms.phd.osmediation.ArInterfacePHD.class, pk);
    }

    /**
     * This is the singleton instance for this class.
     */
    private static ArInterfacePHD interfaceObj = null;

    /**
     * This method initiate the only instance of this object.
     */
    public static ArInterfacePHD getArInstance()
    {
        // Any exception during creation is pushed as message 3009 and null is returned, so callers
        // must check for null.
        try
        {
            // checks if the class is initialized yet
            if (interfaceObj == null)
                createArInstance();
            return interfaceObj;
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }

    /**
     * This method is being called only once when the first object is being
     * initializes. It initialize the only one interfaceObj in the class
     * hierarchy.
     */
    private static synchronized void createArInstance()
    {
        // make sure and that interfaceObj was not initialized by some other
        // thread
        if (interfaceObj == null)
        {
            // Creation runs under the class lock, and the null recheck stores at most one instance
            // even when several threads get here.
            interfaceObj = (ArInterfacePHD) Factory
                    .CreateAnon(ArInterfacePHD.class);
        }
    }

    /**
     * On success the credit id assigned by the service is copied onto the caller's
     * ioInvoiceLevelCredit. On any failure that object is left unchanged and errorCN is returned.
     */
    public ErrorCode createInvoiceLevelCreditService(
            InvoiceLevelCreditPHD ioInvoiceLevelCredit)
    {
        try
        {
            CreateInvoiceLevelCreditPHD createInvoiceLevelCreditClient = (CreateInvoiceLevelCreditPHD) Factory
                    .CreateAnon(CreateInvoiceLevelCreditPHD.class);
            // setInput comes before the credit is set, and invoke only after both.
            createInvoiceLevelCreditClient.setInput();
            createInvoiceLevelCreditClient
                    .setInvoiceLevelCredit(ioInvoiceLevelCredit);
            createInvoiceLevelCreditClient.invoke();
            InvoiceLevelCreditPHD invoiceLevelCredit = createInvoiceLevelCreditClient
                    .getInvoiceLevelCredit();
            // The caller's object is kept and only its credit id is updated from the returned
            // credit.
            ioInvoiceLevelCredit.setCreditId(invoiceLevelCredit.getCreditId());
            return ErrorCode.successCN;
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
       return ErrorCode.errorCN;
    }
    
    /**
     * Only the call status is reported. Nothing from the reverse call is written back to
     * iInvoiceLevelCredit.
     */
    public ErrorCode reverseCreditService(InvoiceLevelCreditPHD iInvoiceLevelCredit){
        try{
            ReverseCreditPHD reverseCreditClient = (ReverseCreditPHD) Factory
                    .CreateAnon(ReverseCreditPHD.class);
            reverseCreditClient.setInput();
            reverseCreditClient.setInvoiceLevelCredit(iInvoiceLevelCredit);
            reverseCreditClient.invoke();
            return ErrorCode.successCN;

        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return ErrorCode.errorCN;
        
    }


}
