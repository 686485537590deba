package mellano.oms.phd.osmediation;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.oem.OmOrder;
import mellano.oms.omsinterface.AssignedProductHeader;
import mellano.oms.omsinterface.HierarchyLink;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.InterfaceFilter;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.osproduct.ApTechPHD;
import mellano.oms.phd.services.datatypes.glp.HierarchyLinkPHD;

/**
 * Static helpers that map PHD product and hierarchy objects between business and interface forms.
 * Each one builds on the base InterfaceFilter mapping where there is one.
 */
public class InterfaceFilterPHD extends InterfaceFilter

{
    /**
     * Obtained once when the class loads. The factory result must be an OmsXmlDataStoreManager or
     * class initialisation fails on the cast.
     */
    private static final OmsXmlDataStoreManager xmlMng = (OmsXmlDataStoreManager)XmlDataStoreManagerFactory.get();

    /**
       <Trigger>
           An outbound Interface of a product
       </Trigger>

       <Pre-Conditions>
           None
       </Pre-Conditions>

       <Post-Conditions>
           None
       </Post-Conditions>

       This method converts a product to an AssignedProductHeader interface object
       containing address and contact information as well.

       @param product  the product to be mapped
       @param assignedProductHeader The products header to be generated
       @exception DataStoreException The exception to be thrown if a problem is encountered during execution
    */
    public static void apTechPHD2AssignedProductHeader(ApTechPHD  product,
            AssignedProductHeader assignedProductHeader
                          ) throws DataStoreException
    {
        // With an order action the base mapping fills the header. Without one, only the address ID
        // is set here.
        if (product.getOrderAction() != null) {
            mellano.oms.osmediation.InterfaceFilter.product2AssignedProductHeader(product, assignedProductHeader);
        } else {
            // The installation address is preferred. When it is null, the customer's official
            // address is used instead.
            String addressID = product.getInstallationAddressIdVal();
            if (addressID == null) {
                String customerID = product.getCustomerIdVal();
                // Assumes a customer with an official address exists for this ID. The customer ID
                // is passed as both of the first two arguments.
                MlCustomer customer = MlCustomer.GetCustomerByIDs(customerID, customerID, null, null);
                addressID = customer.getOfficialAddressVal().getAddressIdVal();
            }
            assignedProductHeader.setaddressID(addressID);
        }

        //contact part - set the new contact interface object
        Contact contact = product.getAssociatedContact();
        //no contact ref on the product: fall back to the contact of the order
        if (contact == null) {
            OmOrder order = null;

            if (product.getOrderActionVal() != null)
                order = product.getOrderActionVal().getorder();

            if (order != null) {
                String contactIdStr = order.getContactIdVal();
                // An empty contact ID counts as no contact, so the header gets no contact ID.
                if ((contactIdStr != null) && (contactIdStr.length() > 0)) {
                    // The ID is also set on the returned object, because the header below reads
                    // the ID back from the contact.
                    contact = (mellano.oms.phd.osmediation.ContactPHD)Factory.GetOrCreateAnonObj("mellano.oms.osmediation.Contact", contactIdStr);
                    contact.setContactIdVal(contactIdStr);
                }
            }

        }

        // When neither the product nor its order yields a contact, the contact ID on the header is
        // left untouched.
        if (contact != null) {
            assignedProductHeader.setcontactID(contact.getContactIdVal());
        }
        return;
    }

    /**
       <Trigger>
           An outbound Interface of a subscriber
       </Trigger>

       <Pre-Conditions>
           None
       </Pre-Conditions>

       <Post-Conditions>
           None
       </Post-Conditions>

       This method converts an ApTech to a subscriber outbound interface object.

       @param item  the ApTech to be mapped
       @param subscriber The interface object to be generated
       @exception DataStoreException The exception to be thrown when a problem is encountered during execution
    */
    public static void apTechPHDToSubscriber(ApTechPHD item, Subscriber subscriber) throws DataStoreException {
        // The base subscriber mapping runs first; the contact is then added on top of its result.
        mellano.oms.osmediation.InterfaceFilter.apTechToSubscriber(item, subscriber);

        //contact part - set the new contact interface object
        Contact  contact = item.getAssociatedContact();
        if (contact != null) {
            // Maps the business contact into the intermediate interface form. Without a contact,
            // the subscriber's contact is not set.
            mellano.oms.omsinterface.Contact xmlContact = (mellano.oms.omsinterface.Contact)xmlMng.map(contact, mellano.oms.omsinterface.Contact.class,
                    Direction.bizToIntermediateCN);
            subscriber.setContact(xmlContact);
        } // End: contact
    } // End: method definition

    /*
        Fill out the HierarchyLinkPHD business object with the    
        parameters that are kept in the Intermediate OMS     
        interface object.
        @param iIntermediate The Intermediate form interface object that provides all the 
        parameters to be inserted to the HierarchyLinkPHD
        @param iBusiness The original HierarchyLinkPHD object
    */
    public static void mapHierarchyIntemediateToHierarchyPHDBusiness(HierarchyLink iIntermediate, HierarchyLinkPHD iBusiness)
    {
        // Exceptions are not rethrown. Message 3009 is pushed on the session stack, and any fields
        // set before the failure stay set, for example when the parent node info is missing.
        try
        {
            //collect info for the child
            iBusiness.setm_childNodeId(iIntermediate.getChildNodeInfo().getId());
            iBusiness.setm_childNodeName(iIntermediate.getChildNodeInfo().getName());
            iBusiness.setm_childNodeType(iIntermediate.getChildNodeInfo().getType());

            //collect info from the parent
            iBusiness.setm_parentNodeId(iIntermediate.getParentNodeInfo().getId());
            iBusiness.setm_parentNodeName(iIntermediate.getParentNodeInfo().getName());
            iBusiness.setm_parentNodeType(iIntermediate.getParentNodeInfo().getType());

            // The link type is copied in its integer form.
            iBusiness.setm_linkType(iIntermediate.getlinkTypeAsInt());
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
   
        return;
    } // End: method definition
}
