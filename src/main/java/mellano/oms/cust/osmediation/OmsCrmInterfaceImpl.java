/*
 * Connects order handling to the CRM side through one lazily created shared instance. Interface
 * calls pack entities into typed ListSets and pass them to callInterface under named operations,
 * while case creation and closing run through AIF consumer objects. On failure the methods push an
 * IlMessage onto the session's message stack and report through the returned value, so callers
 * read the stack for details. notifyAssignedProduct first makes the order action and its order
 * share a contact id. It may then add a billing-address update entity before the call, and
 * afterwards takes any returned Contact from the output list.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cust.aif.consumer.CRMCloseCase;
import mellano.oms.cust.aif.consumer.CRMCreateCase;
import mellano.oms.cust.infra.MoveUpdateBillAddress;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.ContactHolder;
import mellano.oms.osmediation.Interface;
import mellano.oms.osmediation.OmsCrmInterface;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OmsCrmInterfaceImpl extends OmsCrmInterface {
    private static final Log  LOG_CN = LogManagerFactory.get().find(OmsCrmInterfaceImpl.class);
    public static final String atch$OmsCrmInterfaceImpl$PrimaryKey = "ObjName";

    public OmsCrmInterfaceImpl() {
        super();
    }

    public static Interface find(String pk) {
        return (Interface) DataManagerFactory.get().findByPrimaryKey(OmsCrmInterfaceImpl.class, pk);
    }

    public static Interface create(String pk) throws DataManagerException {
        return (Interface) DataManagerFactory.get().create(OmsCrmInterfaceImpl.class, pk);
    }
    /**
     * Holds the shared instance built by createOmsCrmInstanceImpl. Being volatile, any thread that
     * reads a non-null reference also sees the writes made before it was assigned.
     */
    private static volatile OmsCrmInterfaceImpl interfaceObj = null; 
    public static final String  closeCaseCN = "CloseCase";
    public static final String  getUserInfoCN = "GetUserInfo";
    public static final String getSpeedBoostPreviewInfoCN = "GetSpeedBoostPreviewInfo";
    /**
     * The unsynchronized null check skips locking once the instance exists. If creation throws, an
     * IlMessage carrying the exception is pushed and null is returned.
     */
    public static OmsCrmInterfaceImpl getOmsCrmInstanceImpl() {
        try { 
          if (interfaceObj == null) 
             createOmsCrmInstanceImpl();
        
        
        return interfaceObj;
       } catch (Exception e) { 
              IlMessage msg = new IlMessage(3009, e,
                                             true);
              IlSession.getSession().getMessageStack().push(msg);
            }
        return null;
    }
    
    /**
     * Synchronized on the class, and checks null again under the lock, so concurrent first callers
     * create only one instance.
     */
    private static synchronized void createOmsCrmInstanceImpl() {
        if (interfaceObj==null)
            interfaceObj=(OmsCrmInterfaceImpl)Factory.CreateAnon(OmsCrmInterfaceImpl.class);
    }
    /**
     * Returns errorCN when contactH is null or callInterface fails, and successCN otherwise. If
     * any exception is thrown, an IlMessage is pushed and null is returned. contactH.value is
     * replaced only when the output list holds a Contact.
     */
    public ErrorCode notifyAssignedProduct(ApItem apItem,
                                           OmOrderAction orderAction,
                                           ContactHolder contactH,
                                           List<MoveUpdateBillAddress> getAllAddDetailsForOrder) {
        try {
            ListSet inList;
            ListSet outList;
            ListSetHolder outListH;
            //a contact holder is required to return the contact
            if (contactH == null)
                return ErrorCode.errorCN;

            //If the Order Action or the Order does not have the contact id,
            //associate the contact id with both of them

            OmOrder order = orderAction.getorder();

            // Runs only when at least one of the two contact ids is empty. If the action's id is
            // empty and the order's is set, the order's is copied, e.g. "" and "C1" make both
            // "C1". If the action's id is set, the order's must be the empty one, and it is copied
            // to the order. If both are empty, the customer's contact id is used.
            if (Utils.isNullOrEmpty(orderAction.getContactIdVal()) ||
                Utils.isNullOrEmpty(order.getContactIdVal())) {

                LOG_CN.info("TEMP_WA: OrderAction.ContactID = " + orderAction.getContactIdVal() +
                            " Order.ContactID = " + order.getContactIdVal());
                if (Utils.isNullOrEmpty(orderAction.getContactIdVal()) &&
                    !Utils.isNullOrEmpty(order.getContactIdVal())) {
                    LOG_CN.info("TEMP_WA: Setting OrderAction.ContactID to: " +
                                order.getContactIdVal());
                    orderAction.setContactIdVal(order.getContactIdVal());
                } else if (!Utils.isNullOrEmpty(orderAction.getContactIdVal())) {
                    LOG_CN.info("TEMP_WA: Setting Order.ContactID to: " +
                                orderAction.getContactIdVal());
                    order.setContactIdVal(orderAction.getContactIdVal());
                } else {

                    // If the customer or its contact is missing, contactID stays null and both ids
                    // are set to null, so a later call enters this block again.
                    String contactID = null;
                    String customerId = orderAction.getCustomerIdVal();
                    MlCustomerPHDImpl customer =
                        (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
                    if (null != customer && null != customer.getcontactVal()){
                        contactID = customer.getcontactVal().getContactIdVal();
                        LOG_CN.info("TEMP_WA: Setting ContactID to: " +
                            contactID);
                    } else {
                        LOG_CN.error("OmsCrmInterfaceImpl.notifyAssignedProduct: contact is null");
                    }
                    orderAction.setContactIdVal(contactID);
                    order.setContactIdVal(contactID);
                }
            }
            //End of TEMP_WA
            inList = new TypedListSet(IlEntity.class);
            inList.add(apItem);

            inList.add(orderAction);

           // Null when the order has no true isUpdateBillingAddress attribute, or when the entity
           // could be neither found nor created. In that case nothing extra is added.
           MoveUpdateBillAddress item = createMoveUpdateBillAddress(apItem, orderAction);
            if(null != item) {
                inList.add(item);
            }   
            
            // A null or empty detail list adds nothing, so callers may pass either.
            if (null != getAllAddDetailsForOrder && !getAllAddDetailsForOrder.isEmpty()) {
                inList.addAll(getAllAddDetailsForOrder);
            }

            outList = new TypedListSet(IlEntity.class);
            outListH = new ListSetHolder(outList);
            if (callInterface("NotifyAssignedProduct", inList, outListH) !=
                ErrorCode.successCN)
                return ErrorCode.errorCN;
            //The interface may return a contact
            Contact contact = null;
            // Every returned object is checked. If several Contacts come back, the last one is
            // kept.
            for (Iterator iter = outListH.value.iterator();
                 iter.hasNext(); ) {
                Object obj = iter.next();
                if (obj instanceof Contact)
                    contact = (Contact)obj;
            }
            if (contact != null)
                contactH.value = contact;

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e,
                                         true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;

        }
        return ErrorCode.successCN;
    }
    /**
     * Reads the isUpdateBillingAddress dynamic attribute of the action's order. When it is true,
     * reuses or creates the MoveUpdateBillAddress keyed by order unit and first payer's BAN, and
     * fills it. When the flag is true, apItem must have at least one payer, because get(0) is
     * called.
     */
    private MoveUpdateBillAddress createMoveUpdateBillAddress(ApItem apItem,
                                                  OmOrderAction orderAction) {
        MoveUpdateBillAddress item = null;
        
        /**
         * If the order's dynamic attribute isUpdateBillingAddress is set, find or create
         * the MoveUpdateBillAddress entity for the first payer's billing arrangement
         * and fill it with the installation address.
         */
        DynOrderingAtr isUpdateBillingAddress = ((OmOrderImpl)orderAction.getorder()).getDynAtrByName(OmDYNAtrNameImplTP.isUpdateBillingAddress);
        
        if(isUpdateBillingAddress!=null && isUpdateBillingAddress.getDynAtrValAsBoolean()) {
            ApPayerReference payer=(ApPayerReference)apItem.getPayers().get(0);
            // The key joins the order unit id and the BAN with a double underscore, e.g. unit "U7"
            // and BAN "B9" give "U7__B9". Finding by this key makes repeated calls reuse one
            // entity per order unit and billing arrangement.
            String pk=orderAction.getorder().getorderUnitId().concat("__").concat(payer.getBanVal());
            item=MoveUpdateBillAddress.searchByKey(pk);
            if(null==item) {
                try {
                    // If creation throws, only a bare message without the exception is pushed,
                    // item stays null, and the method returns null.
                    item=MoveUpdateBillAddress.create(pk);
                } catch (DataManagerException e) {
                    /* log the exception */
                    IlMessage msg = new IlMessage(3009);
                    IlSession.getSession().getMessageStack().push(msg);                    
                }
            }
        if(null!=item) {
        
            // These values are written even on an entity found by key, overwriting whatever it
            // held before.
            item.setmAddID(apItem.getinstallationAddressId());
            item.setmEntityType("BillingArrangement");
            item.setmEntityID(payer.getBanVal());              
        }
    }
       return item;
    }
    /**
     * Calling OMS Interface to Create Case.
     */    
    public ErrorCode createCase(CrmCaseImpl crmCase, OmOrder order) {        
             // Success depends on the consumer leaving a case id on crmCase. An invoke that
             // returns normally without setting it still yields errorCN.
             ErrorCode retCode=ErrorCode.successCN;             
                try
                {                                
                    CRMCreateCase consumer = CRMCreateCase.createAndInit();
                    consumer.setCrmCase(crmCase);   
                    consumer.setOrder(order); 
                    consumer.invoke();                 
                    if(crmCase.getCaseIDVal()==null)
                    {
                        retCode = ErrorCode.errorCN;                        
                    }
                 }
                 catch(Exception e)
                 {
                     // The AIF exception message takes two parameters: the operation label and the
                     // exception text.
                     List params = new ArrayList();
                     params.add("Create Case");
                     params.add(e.getMessage());             
                     IlMessage msg=new IlMessage(MsgImpl.AIFExceptionCN,params);                     
                     IlSession.getSession().getMessageStack().push(msg);
                     retCode = ErrorCode.errorCN;                                
                 }             
             return retCode;
        }
    
    /**
     * Calling aif method to Close Case.
     */
    public ErrorCode closeCase(CrmCaseImpl crmCase){
        // There is no result check after invoke, so any invocation that does not throw reports
        // success.
        ErrorCode retCode=ErrorCode.successCN;
        try
        {                        
            CRMCloseCase consumer = CRMCloseCase.createAndInit();
            consumer.setCrmCase(crmCase);   
            consumer.invoke();              
        }
    catch(Exception e)
        {
                List params = new ArrayList();
                params.add("Close Case");
                params.add(e.getMessage());             
                IlMessage msg=new IlMessage(MsgImpl.AIFExceptionCN,params);                     
                IlSession.getSession().getMessageStack().push(msg);
                retCode = ErrorCode.errorCN;                                
        }             
        return retCode;
    }
    /**
     * Call GetUserInfo interface to validate the user.
     */
    public ErrorCode isUserValid(String userID, Boolean isValid){
        // The result reflects only the code from callInterface. The same user object is placed in
        // both the input and the output list.
        ErrorCode retCode=ErrorCode.successCN;
        try{
            UserLoginImpl user=(UserLoginImpl)UserLogin.New(userID, null);
            user.setisValidateOnlyInd(true);
           
            ListSet inList = new TypedListSet(UserLoginImpl.class);
            inList.add(user);
            ListSet outList = new TypedListSet(IlEntity.class);
            outList.add(user);
            ListSetHolder outListH = new ListSetHolder(outList);
           

            if( callInterface("GetUserInfo", inList, outListH) == ErrorCode.successCN)
                    retCode=ErrorCode.successCN;
            else
                retCode=ErrorCode.errorCN;
        }
        catch(Exception e){ 
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            retCode=ErrorCode.errorCN;
        }       
        return retCode;
    }
    /**
     * The caller supplies the holder, which callInterface receives for its results. Only the
     * returned code is mapped here, and any value other than successCN becomes errorCN.
     */
    public ErrorCode getSpeedBoostPreviewInfo(ApTech product, ListSetHolder speedBoostPreviewInfoH) {
      
        ListSet inList = new TypedListSet(IlEntity.class);            
        inList.add(product);
        if(ErrorCode.successCN != callInterface(getSpeedBoostPreviewInfoCN, inList, speedBoostPreviewInfoH)){
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
    
    /**
     * Returns successCN without reading product or changing outList.
     */
    public ErrorCode getSubscriptionNameAddress(ApTech product, ListSet outList) {
       
        return ErrorCode.successCN;
    }
    /**
     * Returns successCN without reading product or setting any of the three holders.
     */
    public ErrorCode getSubscriptionNameAddress(ApTech product,
                                                IlEntityHolder subscriptionNameAdditionalInfoHolder,
                                                IlEntityHolder addressHolder,
                                                IlEntityHolder contactHolder) {
        return ErrorCode.successCN;
    }

}
