// Stand-in for the host platform's AssignedProductInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.ejb.SessionContext;
import mellano.epi.host.Db;
import mellano.epi.host.Instances;
import mellano.epi.host.Store;
import mellano.epi.host.Tables;
import mellano.epi.util.TypedCollection;
import mellano.oms.apcore.ApItem;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.CreateAssignedProductRequest;
import mellano.oms.omsinterface.CreateAssignedProductResponse;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.ItemProperty;
import mellano.oms.omsinterface.UpdateAssignedProductRequest;
import mellano.oms.omsinterface.UpdateAssignedProductResponse;
import mellano.oms.osproduct.ApTech;

/** The host's assigned products as the interface makes and changes them: in their table (TBAP_ITEM) and in the store. */
public class AssignedProductInterfaceCls implements AssignedProductInterfaceEx {

    /**
     * A new assigned product of the request's customer as its dynamic product describes it: the product and each of
     * its components (at every level) an item with an id of its own and the catalog item and service id it is given, in
     * force from now, the components' main item the product. They are written to their table and read back as the
     * stored entities, so later lookups find them; the response gives them with their ids. No product is refused.
     */
    public CreateAssignedProductResponse createAssignedProduct(CreateAssignedProductRequest arg0, Context arg1) {
        DynamicProduct requested = arg0.getDynamicProduct();
        if (requested == null) throw new ProcessingException("No product to create");
        String customer = arg0.getCustomer() != null ? arg0.getCustomer().getID() : (String) requested.getcustomerID();
        Timestamp start = new Timestamp(System.currentTimeMillis());
        DynamicProduct created = new DynamicProduct();
        String apId = insert(null, customer, requested.getserviceID(), requested.getCatalogItem(), start);
        created.setAPID(apId);
        created.setcustomerID(customer);
        created.setserviceID(requested.getserviceID());
        created.setComponent(components(apId, customer, requested.getComponent(), start));
        CreateAssignedProductResponse response = new CreateAssignedProductResponse();
        response.setDynamicProduct(created);
        return response;
    }

    private static TypedCollection components(String mainApId, String customer, TypedCollection requested, Timestamp start) {
        TypedCollection created = new TypedCollection();
        for (Object each : requested != null ? requested : new TypedCollection()) {
            Component component = (Component) each;
            Component made = new Component();
            made.setAPID(insert(mainApId, customer, component.getserviceID(), component.getCatalogItem(), start));
            made.setserviceID(component.getserviceID());
            made.setComponent(components(mainApId, customer, component.getComponent(), start));
            created.add(made);
        }
        return created;
    }

    /** Writes the row of a new item, in force (completed, active) from the start, and reads back its entity; its id. */
    private static String insert(String mainApId, String customer, Object serviceId, CatalogItem catalogItem, Timestamp start) {
        String apId = mellano.oms.infra.DatabaseNameService.find("ApId").getNextId();
        try (Connection c = Db.connect(); PreparedStatement s = c.prepareStatement("INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, MAIN_ITEM_ID, MAIN_IND,"
                + " CUSTOMER_ID, SERVICE_ID, ITEM_DEF_ID, STATE, STATUS, START_DATE) VALUES (?, '1', ?, ?, ?, ?, ?, 'CO', 'AC', ?)")) {
            s.setString(1, apId);
            s.setString(2, mainApId != null ? mainApId : apId);
            s.setString(3, mainApId == null ? "Y" : "N");
            s.setString(4, customer);
            s.setObject(5, serviceId != null ? serviceId.toString() : null);
            s.setObject(6, catalogItem != null && catalogItem.getcatalogID() != null ? catalogItem.getcatalogID().toString() : null);
            s.setTimestamp(7, start);
            s.executeUpdate();
        } catch (SQLException e) {
            throw new ProcessingException(e.getMessage());
        }
        Tables.query(Instances.substitute(ApTech.class), Collections.singletonMap("APIdVal", apId), new ArrayList<>());
        return apId;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }

    /**
     * The assigned product the request names (stored, else read from its table) takes the request's service id and
     * item properties as its attributes, and its row is written; an unknown product is refused.
     */
    public UpdateAssignedProductResponse updateAssignedProduct(UpdateAssignedProductRequest arg0, Context arg1) {
        DynamicProduct requested = arg0.getDynamicProduct();
        String apId = requested != null ? requested.getAPID() : null;
        ApItem item = Store.first(ApItem.class, apId, "getAPIdVal");
        if (item == null && apId != null) {
            List<ApItem> read = new ArrayList<>();
            Tables.query(Instances.substitute(ApTech.class), Collections.singletonMap("APIdVal", apId), read);
            item = read.isEmpty() ? null : read.get(0);
        }
        if (item == null) throw new ProcessingException("No assigned product " + apId);
        if (requested.getserviceID() != null) item.setServiceIdVal(requested.getserviceID().toString());
        TypedCollection properties = new TypedCollection();
        for (Object each : requested.getItemProperty() != null ? requested.getItemProperty() : new TypedCollection()) {
            ItemProperty property = (ItemProperty) each;
            item.setAttribute(property.getpropertyName(), property.getvalue());
        }
        Tables.save(item);
        DynamicProduct updated = new DynamicProduct();
        updated.setAPID(item.getAPIdVal());
        updated.setcustomerID(item.getCustomerIdVal());
        updated.setserviceID(item.getServiceIdVal());
        for (Object each : requested.getItemProperty() != null ? requested.getItemProperty() : new TypedCollection()) {
            ItemProperty property = new ItemProperty();
            property.setpropertyName(((ItemProperty) each).getpropertyName());
            property.setvalue(item.getAttribute(property.getpropertyName()));
            properties.add(property);
        }
        updated.setItemProperty(properties);
        UpdateAssignedProductResponse response = new UpdateAssignedProductResponse();
        response.setDynamicProduct(updated);
        return response;
    }
}
