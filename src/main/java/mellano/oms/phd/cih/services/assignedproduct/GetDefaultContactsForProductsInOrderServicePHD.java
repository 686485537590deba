/*
 * Resolves each assigned product ID in a request to its stored AP item, then returns for every
 * item the customer contact linked to it, with the contact's details filled in by the contact
 * management interface. inputMapping turns the input IDs into ApTechPHD items in apItemsList,
 * using the latest version when no version ID is given. executeImpl then builds contactsMap
 * through retrieveContacts, which groups the items by contact ID, looks up all the contacts in one
 * call and maps each item back to its contact. outputMapping reads contactsMap to build the
 * result, so the three steps share state through these members and must run in that order.
 */
package mellano.oms.phd.cih.services.assignedproduct;

import mellano.core.CoreRuntimeException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApFilter;
import mellano.oms.apcore.ApObj;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.CmInterface;
import mellano.oms.osmediation.Contact;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.EntityKeyNotFoundException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductContact;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.DefaultContactsForProductsInOrderInput;
import com.mellano.cih.services.assignedproduct.lib.DefaultContactsForProductsInOrderOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetDefaultContactsForProductsInOrderServicePHD extends CihStatelessServiceBase
{
    /*************************************************************
     * MEMBERS
     *************************************************************/

    protected DefaultContactsForProductsInOrderInput defaultContactsForProductsInOrderInput;
    /**
     * Stays null until outputMapping, or the setter, assigns it.
     */
    protected DefaultContactsForProductsInOrderOutput defaultContactsForProductsInOrderOutput;
    //the list of AP items given as input
    protected List<ApTechPHD> apItemsList = new ArrayList<ApTechPHD>();
    //the map contain the main relationship between the apItem and the customer contact
    protected Map<ApTechPHD, Contact> contactsMap = new HashMap<ApTechPHD, Contact>();

    /*************************************************************
     * PROPERTIES
     *************************************************************/

    public DefaultContactsForProductsInOrderInput getDefaultContactsForProductsInOrderInput()
    {
        return defaultContactsForProductsInOrderInput;
    }

    public void setDefaultContactsForProductsInOrderInput(DefaultContactsForProductsInOrderInput defaultContactsForProductsInOrderInput)
    {
        this.defaultContactsForProductsInOrderInput = defaultContactsForProductsInOrderInput;
    }

    public DefaultContactsForProductsInOrderOutput getDefaultContactsForProductsInOrderOutput()
    {
        return defaultContactsForProductsInOrderOutput;
    }

    public void setDefaultContactsForProductsInOrderOutput(DefaultContactsForProductsInOrderOutput defaultContactsForProductsInOrderOutput)
    {
        this.defaultContactsForProductsInOrderOutput = defaultContactsForProductsInOrderOutput;
    }
    
    public List<ApTechPHD> getApItemsList()
    {
        return apItemsList;
    }

    public void setApItemsList(List<ApTechPHD> apItemsList)
    {
        this.apItemsList = apItemsList;
    }

    public Map<ApTechPHD, Contact> getContactsMap()
    {
        return contactsMap;
    }

    /*************************************************************
     * BUSINESS LOGIC
     *************************************************************/
    
    /**
     * Maps the input data.
     * The function maps the input assigned product IDs to AP items
     * and inserts them into the local member.
     */
    protected void inputMapping() throws CihBaseException
    {
        // A null input object is not rejected here; it falls through to the empty-list check below
        // and fails with ContactMgmtMissingInput.
        if (defaultContactsForProductsInOrderInput != null)
        {            
            // Get the input objects
            AssignedProductID[] apIDsArray = defaultContactsForProductsInOrderInput.getAssignedProductIDsX1();

            if(apIDsArray != null)
            {
                for(AssignedProductID assignedProductID : apIDsArray)
                {
                    // A single null entry aborts the whole mapping, even when earlier entries have
                    // already been resolved and added.
                    if(assignedProductID == null)
                    {
                        Message msg = createExceptionMessage(MsgPHD.ContactMgmtMissingApId);
                        throw new InvalidUsageException(msg.getMessageText());
                    }
                    
                    String apId = APEnitityIDBaseIDVersionAssist.getAPID(assignedProductID);
                    String apVersionId = APEnitityIDBaseIDVersionAssist.getAPVersionID(assignedProductID);
                    
                    ApTechPHD apItem = getApItem(apId, apVersionId);
                    apItemsList.add(apItem);
                }
            }
        }
        
        // A null input, a null array and an empty array all leave the list empty. Failing here
        // keeps executeImpl from running with nothing to look up.
        if(apItemsList.size() == 0)
        {
            Message msg = createExceptionMessage(MsgPHD.ContactMgmtMissingInput);
            throw new InvalidUsageException(msg.getMessageText());
        }
    }
    
    protected ApTechPHD getApItem(String apId, String apVersionId)
                                throws InvalidUsageException, EntityKeyNotFoundException
    {
        ApTechPHD returnItem = null;
                
        // A missing AP ID is a usage error. A missing version is allowed and selects the latest
        // version: ID "A" with version "" goes through getLastVersionByApId, while "A" with
        // version "2" must match that exact version.
        if(apId == null || (apId.length() == 0))
        {
            Message msg = createExceptionMessage(MsgPHD.ContactMgmtMissingApId);
            throw new InvalidUsageException(msg.getMessageText());
        }
        
        if (apVersionId == null || (apVersionId.length() == 0))
        {
            returnItem = getLastVersionByApId(apId);
        }
        else
        {
            returnItem = getByIdAndVersion(apId, apVersionId);
        }
        
        // Both lookup paths end here, so every item placed in apItemsList has its order action
        // context set from its own order action value.
        returnItem.setOrderActionContext(returnItem.getOrderActionVal());
        
        return returnItem;
    }
    
    protected ApTechPHD getLastVersionByApId(String apId)
                                throws EntityKeyNotFoundException
    {
        ApTechPHD returnItem = null;
        ErrorCodeHolder errorCode = new ErrorCodeHolder();
        // The currently assigned item is tried first. Only when that returns null does the method
        // fall back to the last stored version of the object with this ID.
        returnItem = (ApTechPHD)
                            ApController.getCurrentlyAssignedItem(apId, errorCode);
        if(returnItem == null)
        {
            returnItem = (ApTechPHD)
                            ApObj.getObjById(apId).getLastVersion();
        }
        // A non-success code left in errorCode by the first lookup fails the call even when the
        // fallback found an item.
        if((returnItem == null) || (errorCode.value != ErrorCode.successCN))
        {
            Message msg = createExceptionMessage(MsgPHD.ContactMgmtInvalidApId, apId);
            throw new EntityKeyNotFoundException(msg.getMessageText());
        }
        
        return returnItem;
    }

    protected ApTechPHD getByIdAndVersion(String apId, String apVersionId)
                                throws EntityKeyNotFoundException
    {
        ApTechPHD returnItem = null;
        try
        {
            // Any exception from building the key or running the query is wrapped in the unchecked
            // CoreRuntimeException. A query that finds no row returns null and is reported below
            // as EntityKeyNotFoundException instead.
            String objName = ApFilter.twoKeysToObjName(apId, apVersionId);
            returnItem = (ApTechPHD) 
                                DataManagerFactory.get().queryByPrimaryKey(ApTech.class, objName);
        }
        catch (Exception e)
        {
            throw new CoreRuntimeException(e);
        }
        
        if(returnItem == null)
        {
            Message msg = createExceptionMessage(MsgPHD.ContactMgmtInvalidApIdVersionId, apId, apVersionId);
            throw new EntityKeyNotFoundException(msg.getMessageText());
        }
        
        return returnItem;
    }
    
    /**
     * Maps an IlMessage with the given ID and parameters through the current session into a CIH
     * Message. Callers use its text as the exception message.
     */
    protected Message createExceptionMessage(int msgId, Object... parameters)
    {
        Message message = new Message();
        IlMessage msg = new IlMessage(msgId, parameters, true);
        DataMapper.map(IlSession.getSession(), msg, message);
        return message;
    }
    
    /**
     * Executes the Get Default Contacts For Products In Order Service.
     * @return Returns ErrorCode.successCN.
     */
    protected ErrorCode executeImpl() throws CihBaseException
    {
        // The map is rebuilt from apItemsList, so inputMapping must already have filled that list.
        contactsMap = retrieveContacts();
        
        return ErrorCode.successCN;
    }
    
    /**
     * The function creates a map from each AP item to its associated contact.
     */
    public Map<ApTechPHD, Contact> retrieveContacts()
    {
        // Items are grouped by contact ID so that each contact returned by the lookup can be
        // mapped back to every item that shares it. For example, items P1 and P2 that both carry
        // contact C7 give {C7: [P1, P2]}.
        Map<String, List<ApTechPHD>> contactToItemMap = new HashMap<String, List<ApTechPHD>>();
        List<ApTechPHD> nullContactItemList = new ArrayList<ApTechPHD>();
        List<Contact> contactsToRetrieveList = new ArrayList<Contact>();
        
        for(ApTechPHD apItem : apItemsList)
        {
            Contact contact = apItem.getAssociatedContact();
            if(contact != null)
            {
                String contactId = contact.getContactIdVal();
                                
                if(contactToItemMap.containsKey(contactId))
                {
                    List<ApTechPHD> apItemList = contactToItemMap.get(contactId);
                    apItemList.add(apItem);
                }
                else
                {
                    List<ApTechPHD> apItemList = new ArrayList<ApTechPHD>();
                    apItemList.add(apItem);
                    contactToItemMap.put(contactId, apItemList);
                }
                
                // A contact shared by several items is added once per item, so the list sent for
                // lookup can hold the same contact more than once; in the example above, C7 is
                // added twice.
                contactsToRetrieveList.add(contact);
            }
            else
            {
                nullContactItemList.add(apItem);
            }
        }
        
        List contactOutList = null;
        // When no item has a contact, the interface is not called. The empty list then yields a
        // map that holds only null-contact items.
        if(contactsToRetrieveList.size() > 0)
        {
            contactOutList = retrieveContacts(contactsToRetrieveList);
        }
        else
        {
            contactOutList = new ArrayList<Contact>();
        }
    
        Map<ApTechPHD, Contact> itemToContactMap = new HashMap<ApTechPHD, Contact>();
                
        // contactOutList is null only when the interface call did not return success.
        if(contactOutList != null)
        {
            Iterator it = contactOutList.iterator();
            while(it.hasNext())
            {                    
                Contact contact = (Contact) it.next();
                
                String contactId = contact.getContactIdVal();
                List<ApTechPHD> apItemList = contactToItemMap.get(contactId);
                         
                // Each returned contact is matched by its ID to every item that referenced it.
                // Repeated contacts just put the same keys again, so the last entry for an ID is
                // the one kept.
                for(ApTechPHD apItem : apItemList)
                {
                    itemToContactMap.put(apItem, contact);
                }
            }
            
            // Items without a contact stay in the result with a null value, so the output still
            // has an entry for each of them.
            for(ApTechPHD nullContactApItem : nullContactItemList)
            {
                itemToContactMap.put(nullContactApItem, null);
            }
    
            return itemToContactMap;
        }
        
        // Reached only when the contact lookup failed. The failure is thrown unchecked, with the
        // ContactMgmtInterfaceFailure message.
        Message msg = createExceptionMessage(MsgPHD.ContactMgmtInterfaceFailure);
        throw new CoreRuntimeException(msg);
    }
    
    /**
     * Hands the given contacts to the interface and, on success, returns that same list as the
     * call left it. Null signals failure to the caller.
     */
    protected List<Contact> retrieveContacts(List<Contact> contactsList)
    {  
        ErrorCode status = CmInterface.getCmInstance().getCustomerContactDetailsByContactId(contactsList);
        if (status == ErrorCode.successCN)
        {
            return contactsList;
        }
        return null;
    }
    
    /**
     * Maps the output data.
     * The function maps the data in the lists into the output object.
     */
    @Override
    protected Object outputMapping() throws CihBaseException
    {
        IlSession ilSession = IlSession.getSession();
        // The array has one slot per key in contactsMap. Because the map is a HashMap, the output
        // order is not guaranteed to follow the input order.
        AssignedProductContact[] outContactsArray = new AssignedProductContact[contactsMap.size()];
        int i = 0;
        
        Set<Map.Entry<ApTechPHD, Contact>> entryContactsSet = contactsMap.entrySet();
        for (Map.Entry<ApTechPHD, Contact> entry : entryContactsSet)
        {
            ApTechPHD apItem = entry.getKey();
            Contact contact = entry.getValue();
            
            AssignedProductID assignedProductID = CihAssignedProductFilter.apItem2AssignedProductID(apItem);
            
            com.mellano.cih.services.contact.lib.Contact cihContact
                        = new com.mellano.cih.services.contact.lib.Contact();
            
            // Items with a null contact still get an AssignedProductContact, carrying an empty CIH
            // contact.
            if (contact != null)
            {
                DataMapper.map(ilSession, contact, cihContact);
            }
            
            outContactsArray[i] = new AssignedProductContact();
            outContactsArray[i].setAssignedProductIDX1(assignedProductID);
            outContactsArray[i].setContactX1(cihContact);
            i++;
        }
        
        // A new output object is created on each call, replacing any output set through the
        // setter.
        defaultContactsForProductsInOrderOutput = new DefaultContactsForProductsInOrderOutput();
        defaultContactsForProductsInOrderOutput.setAssinedProductContactsX1(outContactsArray);
        
        return defaultContactsForProductsInOrderOutput;
    }
}
