/*
 * Runs the product configuration mapper's tree jobs on example inputs, each edited by one replace,
 * and checks which catalog attributes the serialized tree shows enabled. run and shows reduce
 * every check to substring matches on whitespace-free XML.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The implemented product trees of a configuration: below a parent, a product whose group-level modify level is not
 * AllowModify shows its attributes disabled, all but GLAccept.
 */
public class ProductConfigurationTreesTest {

    private static String run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to);
        // Element 0 of the job's returned array is serialized with XStream, then all whitespace is
        // stripped so tag sequences match whatever the indentation; an empty from and to leave the
        // input unchanged.
        return Launcher.xstream().toXML(((Object[]) Launcher.run(job, input))[0]).replaceAll("\\s", "");
    }

    /** Whether the tree shows each attribute (its id, then true or false: enabled or not) so. */
    private static boolean shows(String tree, Object... attributes) {
        // Arguments come in pairs (id, then enabled flag); an odd count throws at attributes[i +
        // 1], the first missing pair returns false, and no arguments return true.
        for (int i = 0; i < attributes.length; i += 2)
            if (!tree.contains("<catalogAttributeID>" + attributes[i] + "</catalogAttributeID><enabled>" + attributes[i + 1] + "</enabled>")) return false;
        return true;
    }

    @Test
    public void theNegotiatedProductsComponentTakesTheModifyLevelOfItsGroupLevelProduct() throws Exception {
        String job = "ProductConfigurationMapperPHD.createExternalProductConfigurationTree";
        String tree = run(job, "", "");
        assertTrue(tree, tree.contains("<omsMasterId>AP-EMP-1</omsMasterId>") && tree.contains("<derivedFromX1>AP-GLP-7</derivedFromX1>")
                && shows(tree, "P-EMP-SPEED", false, "P-EMP-GLM", false, "P-EMP-GLA", true));
        // Turning the group-level product's ReadOnly into AllowModify enables every attribute,
        // GLAccept included.
        tree = run(job, "<string>ReadOnly</string>", "<string>AllowModify</string>");
        assertTrue(tree, shows(tree, "P-EMP-SPEED", true, "P-EMP-GLM", true, "P-EMP-GLA", true));
    }

    @Test
    public void aProductBelowItsParentShowsOnlyGLAcceptEnabledUnlessModifyIsAllowed() throws Exception {
        String job = "ProductConfigurationMapperPHD.createImplementedProductTree";
        String product = run(job, "", "");
        assertTrue(product, shows(product, "P-IPT-MIN", false, "P-IPT-GLM", false, "P-IPT-GLA", true));
        product = run(job, "<defaultValue>ReadOnly</defaultValue>", "<defaultValue>AllowModify</defaultValue>");
        // With AllowModify every attribute is enabled and the GLP configuration option flag is
        // set.
        assertTrue(product, shows(product, "P-IPT-MIN", true, "P-IPT-GLM", true) && product.contains("<gLPConfigOptionsX1>true</gLPConfigOptionsX1>"));
        // Dropping the Minutes property name still leaves P-IPT-MIN enabled, and the run notes
        // message 845 for REL-IPT-2.
        product = run(job, "<propertyNameX1>Minutes</propertyNameX1>", "");
        assertTrue(product + Launcher.messages(), shows(product, "P-IPT-MIN", true) && Launcher.messages().toString().contains("message 845 [REL-IPT-2]"));
    }
}
