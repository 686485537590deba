/*
 * Tests the negotiation web service operations, each on its own
 * examples/NegotiationAPIsInterfaceBean.<operation>.xml. run() applies text replacements given as
 * from/to pairs and launches the operation. It then unwraps the private delegate field of the
 * returned wrapper into the typed response. extract() and groups() reduce the catalog-extract and
 * assigned-product responses to the lists the tests compare. Failures are checked by exception
 * type and message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ExistingUserGroupID;
import mellano.oms.omsinterface.GetCatalogExtractResponse;
import mellano.oms.omsinterface.GetNegotiatedAssignedProductResponse;
import mellano.oms.omsinterface.GetNegotiatedProductResponse;
import org.junit.Test;

/** The negotiation web service, on the catalog the host started with (examples/catalog.xml). */
public class NegotiationAPIsInterfaceBeanTest {

    private static Object run(String operation, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NegotiationAPIsInterfaceBean." + operation + ".xml")));
        // Replacements come in from/to pairs, applied in order. An odd count makes replacements[i
        // + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("NegotiationAPIsInterfaceBean." + operation, input);
        // getDeclaredField only finds a field declared on the wrapper's own runtime class, not one
        // inherited from a superclass.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return delegate.get(wsResponse);
    }

    private static List<Object> extract(String pattern) throws Exception {
        List<Object> ids = new ArrayList<>();
        // The example's name pattern Phone% is replaced by the requested pattern, and each catalog
        // item is reduced to its catalog id.
        for (CatalogItem item : ((GetCatalogExtractResponse) run("getCatalogExtract", "Phone%", pattern)).getCatalogItem()) ids.add(item.getcatalogID());
        return ids;
    }

    @Test
    public void getCatalogExtractListsTheCatalogItemsOfTheNamePattern() throws Exception {
        // Phone% matches only HS1, while % must list at least EQ1 and HS1.
        assertEquals(Arrays.asList("HS1"), extract("Phone%"));
        assertTrue(extract("%").containsAll(Arrays.asList("EQ1", "HS1")));
        try {
            // The two pairs turn the context's opening tag into <null/><!-- and its closing tag
            // into -->. This comments out its body and leaves a null context, which is rejected as
            // empty.
            run("getCatalogExtract", "<mellano.oms.omscontext.ws.Context>", "<null/><!--", "</mellano.oms.omscontext.ws.Context>", "-->");
            throw new AssertionError("no failure");
        } catch (ValidationException e) {
            assertEquals("Context is empty", e.getMessage());
        }
    }

    /** Each component of the negotiated assigned product with its closed user groups. */
    private static List<String> groups(String... replacements) throws Exception {
        Component product = ((GetNegotiatedAssignedProductResponse) run("getNegotiatedAssignedProduct", replacements)).getProduct();
        List<String> groups = new ArrayList<>();
        for (Object each : product.getComponent()) {
            Component component = (Component) each;
            // Each group is listed as the component caption and the CUG id, so a component without
            // groups adds nothing.
            for (Object group : component.getExistingUserGroupID()) groups.add(component.getcaption() + " " + ((ExistingUserGroupID) group).getCUGId());
        }
        return groups;
    }

    @Test
    public void getNegotiatedAssignedProductGivesEachComponentItsActiveUserGroups() throws Exception {
        assertEquals(Arrays.asList("Voice CUG-77"), groups());
        // Changing the item status from AC to CE leaves no groups to report.
        assertEquals(Arrays.asList(), groups("<itemStatusVal>AC</itemStatusVal>", "<itemStatusVal>CE</itemStatusVal>"));
        try {
            // Pointing the request at AP-NAP-9, which the data lacks, raises ProcessingException
            // naming that id.
            groups("<apID>AP-NAP-1", "<apID>AP-NAP-9");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No assigned product AP-NAP-9", e.getMessage());
        }
    }

    @Test
    public void getNegotiatedProductGivesTheCatalogProductsNode() throws Exception {
        assertEquals("Home Internet 100", ((GetNegotiatedProductResponse) run("getNegotiatedProduct")).getProduct().getcaption());
        try {
            // An unknown catalog id makes the operation fail with ProcessingException naming the
            // id.
            run("getNegotiatedProduct", "<catalogID>OFF-NNP", "<catalogID>OFF-NNX");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No catalog product OFF-NNX", e.getMessage());
        }
    }
}
