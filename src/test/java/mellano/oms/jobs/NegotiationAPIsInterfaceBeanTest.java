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
import mellano.oms.api.ValidationException;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.GetCatalogExtractResponse;
import org.junit.Test;

/** The negotiation web service, on the catalog the host started with (examples/catalog.xml). */
public class NegotiationAPIsInterfaceBeanTest {

    private static Object run(String operation, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NegotiationAPIsInterfaceBean." + operation + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("NegotiationAPIsInterfaceBean." + operation, input);
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return delegate.get(wsResponse);
    }

    private static List<Object> extract(String pattern) throws Exception {
        List<Object> ids = new ArrayList<>();
        for (CatalogItem item : ((GetCatalogExtractResponse) run("getCatalogExtract", "Phone%", pattern)).getCatalogItem()) ids.add(item.getcatalogID());
        return ids;
    }

    @Test
    public void getCatalogExtractListsTheCatalogItemsOfTheNamePattern() throws Exception {
        assertEquals(Arrays.asList("HS1"), extract("Phone%"));
        assertTrue(extract("%").containsAll(Arrays.asList("EQ1", "HS1")));
        try {
            run("getCatalogExtract", "<mellano.oms.omscontext.ws.Context>", "<null/><!--", "</mellano.oms.omscontext.ws.Context>", "-->");
            throw new AssertionError("no failure");
        } catch (ValidationException e) {
            assertEquals("Context is empty", e.getMessage());
        }
    }
}
