/*
 * Tests the createAssignedProduct and updateAssignedProduct operations: the run helper reads the
 * operation's example, applies text replacements, runs it and unwraps the response object through
 * its private delegate field. The created product is then read back from Store and from TBAP_ITEM,
 * and each operation is also run on an input that must make it throw ProcessingException.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.api.ProcessingException;
import mellano.oms.apcore.ApItem;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.CreateAssignedProductResponse;
import org.junit.Test;

/** The assigned product web service makes the products it is asked for and changes their attributes. */
public class AssignedProductInterfaceBeanTest {

    private static Object run(String operation, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AssignedProductInterfaceBean." + operation + ".xml")));
        // Replacements come in (from, to) pairs applied in order; an odd count makes the last
        // lookup at i + 1 go past the array.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("AssignedProductInterfaceBean." + operation, input);
        // getDeclaredField looks only at the response's own class, not its superclasses; without a
        // delegate field it throws NoSuchFieldException.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return delegate.get(wsResponse);
    }

    @Test
    public void createAssignedProductMakesTheActiveProductAndItsComponentsOfTheCustomer() throws Exception {
        CreateAssignedProductResponse created = (CreateAssignedProductResponse) run("createAssignedProduct");
        ApItem product = Store.first(ApItem.class, created.getDynamicProduct().getAPID(), "getAPIdVal");
        // Checks customer, service ID and status code in one string, e.g. "CUST-APC-1 5622400101
        // AC".
        assertEquals("CUST-APC-1 5622400101 AC", product.getCustomerIdVal() + " " + product.getServiceIdVal() + " " + product.getItemStatusVal().getCode());
        String component = ((Component) created.getDynamicProduct().getComponent().get(0)).getAPID();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet row = s.executeQuery("SELECT MAIN_ITEM_ID, ITEM_DEF_ID FROM TBAP_ITEM WHERE AP_ID = '" + component + "'")) {
            assertTrue(row.next());
            // The component's row must point to the new product as its main item and use the item
            // definition EQ1.
            assertEquals(created.getDynamicProduct().getAPID() + " EQ1", row.getString(1) + " " + row.getString(2));
        }
        try {
            // Turning the dynamicProduct element into an XML comment removes it from the request,
            // so there is nothing to create.
            run("createAssignedProduct", "<dynamicProduct>", "<!--", "</dynamicProduct>", "-->");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No product to create", e.getMessage());
        }
    }

    @Test
    public void updateAssignedProductGivesTheProductTheRequestedAttributes() throws Exception {
        run("updateAssignedProduct");
        // The update must leave the Speed attribute of AP-APU-1 at "100".
        assertEquals("100", Store.<ApItem>first(ApItem.class, "AP-APU-1", "getAPIdVal").getAttribute("Speed"));
        try {
            run("updateAssignedProduct", "<aPID>AP-APU-1", "<aPID>AP-APU-9");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No assigned product AP-APU-9", e.getMessage());
        }
    }
}
