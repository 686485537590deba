/*
 * Customer-interface singleton that extends the generated CmInterfacePHD with credit-check
 * handling and calls to outside consumers. The one instance is made lazily by Factory.CreateAnon
 * and shared through getCmInstancePHDImpl. Both getCustomerInfo overloads first derive a
 * credit-check flag from the order actions of the session's current activity, set it on the
 * customer, and only then hand off to the superclass. Contact address lookups go through
 * callInterface under the GetAddressDetails name, while updateParameter and
 * getCreditLimitServicesStatus build a consumer, fill it and invoke it. Most failures are pushed
 * onto the session's message stack as message 3009 and turned into ErrorCode.errorCN or null;
 * gettDetails and the Customer overload of getCustomerInfo have no catch of their own.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusConsumer;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusRequest;
import mellano.oms.cust.aif.consumer.UpdateParameterConsumer;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Customer;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osorder.OmOaContact;
import mellano.oms.phd.osmediation.CmInterfacePHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 ClassName: CmInterfacePHDImpl

 DESCRIPTION:
 Customer Interface
 **/
public abstract class CmInterfacePHDImpl extends CmInterfacePHD {
    public static final String atch$CmInterfacePHDImpl$PrimaryKey = "ObjName";
    /**
     * Volatile, so a thread that sees this as non-null in the unlocked check of
     * getCmInstancePHDImpl also sees a fully built object.
     */
    private static volatile CmInterfacePHDImpl interfaceObj = null;

    /***
     * This is a singleton interface
     *
     * @return singleton interface of CmInterfacePHDImpl
     */
    public static CmInterfacePHDImpl getCmInstancePHDImpl() {
        try {
            // Unlocked fast path; only early callers reach the synchronized creator, which checks
            // again.
            if (interfaceObj == null) {
                createCmInstancePHDImpl();
            }
            return interfaceObj;
        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
        }
        return null;
    }

    private static synchronized void createCmInstancePHDImpl() {
        // Second check under the class lock, so threads that raced past the first check still
        // create only one instance.
        if (interfaceObj == null)
            interfaceObj = (CmInterfacePHDImpl) Factory.CreateAnon( CmInterfacePHDImpl.class );
    }


    public static final Log log = LogManagerFactory.get().find( CmInterfacePHDImpl.class );
    /**
     * Interface name passed to callInterface by getCustomerContactDetails.
     */
    public static final String getGetAddressDetailsCN = "GetAddressDetails";


    /***
     * Method to get details for a single customer contact
     *
     * @param joCCIF contact details of the customer
     *
     * @return ErrorCode
     */
    public ErrorCode gettDetails(OmOaContact joCCIF) {
        // Wraps the single contact in a list so the list-based
        // getCustomerContactDetailsByContactId can be reused; its ErrorCode is returned unchanged.
        List arrCCIF = new ArrayList();
        arrCCIF.add( joCCIF );
        return getCustomerContactDetailsByContactId( arrCCIF );
    }

    /**
     * This method is used to get address details for the customer contacts
     * @param contacts OmOaContact List
     * @return ErrorCode
     */

    public ErrorCode getCustomerContactDetails(List contacts) {
        try {
            ListSet outList;

            // Both sets are typed to IlEntity; the output set is wrapped in a holder so
            // callInterface can fill it, and only callInterface's ErrorCode goes back to the
            // caller.
            ListSet inList = new TypedListSet( IlEntity.class );
            outList = new TypedListSet( IlEntity.class );
            inList.addAll( contacts );
            ListSetHolder outListH = new ListSetHolder( outList );
            return callInterface( getGetAddressDetailsCN, inList, outListH );
        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
    }

    /***
     * Add check for checking the credit check requirement for the order
     */
    @Override
    public ErrorCode getCustomerInfo(MlCustomer customer) {
        try {

            ((MlCustomerPHDImpl) customer).setcreditCheck( getCreditCheckFlag() );
            // Id captured before the CRM call so it can be compared with the id afterwards.
            String custId = customer.getcustomerId();

            log.debug( "CmInterfacePHDImpl.getCustomerInfo(MlCustomer): customerID: " + customer.getcustomerId() + " Customer Name: " + customer.getCustomerNameVal() );
            ErrorCode error = super.getCustomerInfo( customer );

            String custIdFromCrm = customer.getcustomerId();
            log.debug( "CmInterfacePHDImpl.getCustomerInfo(MlCustomer) After CRM call: customerID: " + customer.getcustomerId() + " Customer Name: " + customer.getCustomerNameVal() );

            // A null or empty id after the call does not count as a mismatch. For example, an id
            // of 100 before and 200 after logs the stack, while 100 before and 100 after does not.
            if ((null != custIdFromCrm) && (!custIdFromCrm.isEmpty()) && (!custIdFromCrm.equals( custId ))) {
                // CRM returned a different customer id; log the call stack
                StringBuilder stackTrace = new StringBuilder();
                // Only logged at debug level; the customer and the error code are still returned
                // as the CRM call left them.
                StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
                for (StackTraceElement item : stackTraces) {
                    stackTrace.append( item );
                    stackTrace.append( Consts.STRING_NEW_LINE );
                }

                log.debug( "CmInterfacePHDImpl.getCustomerInfo(MlCustomer) customerId mismatch: " + stackTrace.toString() );
            }
            // The official language is copied from the contact's language; without a contact it is
            // left unchanged.
            Contact contact = customer.getcontact();
            if (contact != null) {
                customer.setofficialLanguage(contact.getLanguageVal());
            }
            return error;
        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
    }

    /*
    * Sets the credit check flag on the customer before fetching its info
    * */
    @Override
    public Customer getCustomerInfo(Customer customer,
                                    ErrorCodeHolder statusH)
    {
        // Same flag as the MlCustomer overload, but this Customer type holds it as the string "1"
        // or "0". There is no catch here, so exceptions from the superclass call reach the caller.
        customer.setcreditCheck( getCreditCheckFlag() ?"1":"0" );
        Customer customerval = super.getCustomerInfo( customer, statusH );
        return customerval;
    }


    /**
     * Method to check if credit check required or not
     * <p>
     * return true only if any Order Action requires Credit Check
     *
     * @return CreditCheckFlag
     */
    private boolean getCreditCheckFlag() {
        boolean creditCheckFlag = false;
        try {
            AbstractActivity activity = (AbstractActivity) IlSession.getSession().getActivityVal();
            // With no current activity there are no order actions to inspect, so a credit check is
            // required by default.
            if (activity == null) {
                return true;
            }
            List orderActions = activity.getSynchronizedProcessObjects();
            if (orderActions == null) {
                // A null action list likewise falls back to requiring a credit check.
                return true;
            }

            // Every action is visited even after a match, and one qualifying order type makes the
            // result true. For example, two actions where only the second qualifies give true, and
            // an empty list gives false.
            Iterator iter = orderActions.iterator();
            while (iter.hasNext()) {
                OmOrderAction oa = (OmOrderAction) iter.next();
                // Null entries are skipped rather than failing the whole check.
                if (oa == null) continue;
                if (OaNameGroupPHDImpl.getInst().isCreditCheckRequiredOA( oa.getOrderTypeNameVal() )) {
                    creditCheckFlag = true;
                }
            }

            return creditCheckFlag;

        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            // Any failure while inspecting the actions also falls back to requiring a credit
            // check.
            return true;
        }

    }

    /**
     * setInput is called after all three setters and before invoke; successCN is returned only
     * when invoke completes without throwing.
     */
    public ErrorCode updateParameter(int subscriberID, String parameterName, String parameterValue) {
        // The consumer takes an array of values, so the single value is wrapped in a one-element
        // array.
        String[] values = new String[1];
        values[0] = parameterValue;
        try {
            UpdateParameterConsumer updateParameterClient = (UpdateParameterConsumer
                    ) Factory.CreateAnon( UpdateParameterConsumer.class );
            updateParameterClient.setSubscriberID( subscriberID );
            updateParameterClient.setParameterName( parameterName );
            updateParameterClient.setParameterValues( values );
            updateParameterClient.setInput();
            updateParameterClient.invoke();
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
        }
        return ErrorCode.errorCN;
    }

    public ErrorCode getCreditLimitServicesStatus(CreditLimitServicesStatusRequest request, AnyObjectHolder out) {
        // Status stays successCN unless invoke throws; every exception type pushes the same
        // message 3009 and switches the status to errorCN.
        ErrorCode status = ErrorCode.successCN;
        // createAndInit and setRequest run outside the try, so anything they throw reaches the
        // caller instead of the message stack.
        CreditLimitServicesStatusConsumer consumer = CreditLimitServicesStatusConsumer.createAndInit();
        consumer.setRequest(request);
        try {
            consumer.invoke();
        } catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
            IlMessage msg = new IlMessage( 3009, externalSystemUnAvailableException, true );
            IlSession.getSession().getMessageStack().push( msg );
            status = ErrorCode.errorCN;
        } catch (ApplicationSecurityException applicationSecurityException) {
            IlMessage msg = new IlMessage( 3009, applicationSecurityException, true );
            IlSession.getSession().getMessageStack().push( msg );
            status = ErrorCode.errorCN;
        } catch (OperationException operationException) {
            IlMessage msg = new IlMessage( 3009, operationException, true );
            IlSession.getSession().getMessageStack().push( msg );
            status = ErrorCode.errorCN;
        } catch (Exception exception) {
            IlMessage msg = new IlMessage( 3009, exception, true );
            IlSession.getSession().getMessageStack().push( msg );
            status = ErrorCode.errorCN;
        }
        // The response is copied into out only on success; on failure out is left as the caller
        // passed it.
        if(status == ErrorCode.successCN)
            out.value = consumer.getResponse();
        return status;
    }

}
