package mellano.oms.cust.simulator;

import com.crmimpl.crm.api.ejb.kcase.lib.XCreateCaseRequest;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.ejb.EJBException;
import javax.ejb.SessionContext;

/**
 * Simulated case creation: it checks the mandatory request fields and returns a time-based case
 * ID.
 */
public class CreateCaseBean implements javax.ejb.SessionBean
{
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Static Data	 						                                                        //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = 1;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Member Data	 						 								    				//
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Bean context for this bean
     */
    private SessionContext mSessionBean = null;


    /**
     * Default constructor for CreateCaseBean.
     */
    public CreateCaseBean()
    {

    }

    /**
     * EJB required method.
     * @exception javax.ejb.EJBException
     */
    public void ejbCreate() throws EJBException
    {
    }

    /**
     * EJB required method.
     * @exception javax.ejb.EJBException
     * @exception java.rmi.RemoteException
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate() throws EJBException, RemoteException
    {
    }

    /**
     * EJB required method.
     * @exception javax.ejb.EJBException
     * @exception java.rmi.RemoteException
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate() throws EJBException, RemoteException
    {
    }

    /**
     * EJB required method.
     * @exception javax.ejb.EJBException
     * @exception java.rmi.RemoteException
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove() throws EJBException, RemoteException
    {
    }

    /**
     * EJB required method.
     * @param	context					The bean context
     * @exception javax.ejb.EJBException
     * @exception java.rmi.RemoteException
     * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext ctx)
     */
    public void setSessionContext(SessionContext context) throws EJBException, RemoteException
    {
        mSessionBean = context;
    }

    /**
     * Local get session context
     * @return	The session context
     */
    public SessionContext getSessionContext()
    {
        return mSessionBean;
    }

     /**
      * Returns the current time in milliseconds as the case ID, so two calls in the same
      * millisecond get the same ID.
      */
     public String createCase(XCreateCaseRequest createCaseRequest)  throws RemoteException
     {
        String caseID = null;
        // getCaseAvo() is tested first so the later getCaseTypeLevels() calls cannot fail on null;
        // an empty case type level array counts as missing.
        if (createCaseRequest.getCaseAvo() != null 
            && createCaseRequest.getSourceSystemCode() != null 
            && createCaseRequest.getContactID() != null 
            && createCaseRequest.getCaseAvo().getCaseTypeLevels() != null 
            && createCaseRequest.getCaseAvo().getCaseTypeLevels().length != 0 ){
            Calendar cal=new GregorianCalendar();
            Long milli = cal.getTimeInMillis();
            caseID = milli.toString() ;    
       }
       else{
            caseID = null;
            // Missing mandatory input is always reported as a RemoteException; this method never
            // returns null.
            throw new RemoteException("Mandatory Parameters are missing.");
        }
        return caseID ;
     }
}
