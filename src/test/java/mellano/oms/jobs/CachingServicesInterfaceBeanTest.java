/*
 * Runs the caching web service's operations on their example XML and unwraps each response from
 * its delegate field by reflection. It then checks the values of named domains and the catalog
 * item and properties returned for a product definition. An unknown domain or catalog item
 * surfaces as a ProcessingException with the message asserted.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import mellano.epi.host.Launcher;
import mellano.oms.api.ProcessingException;
import mellano.oms.omsinterface.GetBasicProductDefinitionResponse;
import mellano.oms.omsinterface.GetDomainsInfoResponse;
import mellano.oms.omsinterface.ItemProperty;
import org.junit.Test;

/** The caching web service: the domains as the project completes them, the catalog's product definitions (examples/catalog.xml). */
public class CachingServicesInterfaceBeanTest {

    /**
     * Extra arguments are from/to pairs, applied in order to the example input.
     */
    private static Object run(String operation, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CachingServicesInterfaceBean." + operation + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("CachingServicesInterfaceBean." + operation, input);
        // getDeclaredField searches only the response's own class, not its superclasses, and
        // throws NoSuchFieldException if no delegate field is declared there.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        // Access checks are turned off so that the field can be read whatever its modifier.
        delegate.setAccessible(true);
        return delegate.get(wsResponse);
    }

    private static Map<String, String> domain(String name) throws Exception {
        // Replacing ActionTypeTP with the wanted name requests that domain. Only the first domain
        // of the response is read.
        return ((GetDomainsInfoResponse) run("getDomainsInfo", "ActionTypeTP", name)).getDomain().get(0).getValues();
    }

    @Test
    public void getDomainsInfoListsThePlatformsAndTheProjectsValuesOfTheDomain() throws Exception {
        // Here the name equals the replaced text, so the input goes through unchanged.
        Map<String, String> actionTypes = domain("ActionTypeTP");
        assertEquals("Provide", actionTypes.get("PR"));
        assertTrue(actionTypes.toString(), actionTypes.containsKey("HC") && actionTypes.containsKey("RD"));
        assertTrue(domain("OrderActionStatusTP").containsKey("DO"));
        try {
            domain("NoSuchTP");
            // AssertionError is an Error, so the catch below does not swallow it, and the test
            // fails if no exception was thrown.
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No domain NoSuchTP", e.getMessage());
        }
    }

    @Test
    public void getBasicProductDefinitionGivesTheCatalogItemWithItsProperties() throws Exception {
        GetBasicProductDefinitionResponse definition = (GetBasicProductDefinitionResponse) run("getBasicProductDefinition");
        assertEquals("Phone A1", definition.getCatalogItem().getname());
        // Index 2 is the third property of the definition.
        ItemProperty make = definition.getItemProperty().get(2);
        assertEquals("Make=Acme", make.getpropertyName() + "=" + make.getvalue());
        // Changing the item code from HS1 to EQ1 returns a different catalog item.
        assertEquals("Modem X", ((GetBasicProductDefinitionResponse) run("getBasicProductDefinition", ">HS1<", ">EQ1<")).getCatalogItem().getname());
        try {
            run("getBasicProductDefinition", ">HS1<", ">XX9<");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No catalog item XX9", e.getMessage());
        }
    }
}
