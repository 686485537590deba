package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The hooks that ask whether a product belongs to a group (its service type in the group's service type domain), from
 * the start: a dependent product is no subscriber product; a GLP product may not be reestablished, nor propagated while
 * it has a pending order action.
 */
public class ProductGroupHooksTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aDependentProductIsNoSubscriberProduct() throws Exception {
        String input = example("OmHooksImpl.isSubscriberProduct");
        assertEquals(Boolean.FALSE, Launcher.run("OmHooksImpl.isSubscriberProduct", input));
        assertEquals(Boolean.TRUE, Launcher.run("OmHooksImpl.isSubscriberProduct", input.replace("<serviceTypeVal>VM", "<serviceTypeVal>GSM")));
    }

    @Test
    public void aGlpProductLosesReestablishAndWhilePendingPropagation() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/OmHooksAffiliate.handleGLPBlockedActions.sql'");
        }
        String input = example("OmHooksAffiliate.handleGLPBlockedActions");
        Object[] out = (Object[]) Launcher.run("OmHooksAffiliate.handleGLPBlockedActions", input);
        assertEquals(Arrays.asList("CH", "PG", "CE"), out[1]);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, STATE) VALUES ('AP-GLP-1', '2', 'OR')");
        }
        out = (Object[]) Launcher.run("OmHooksAffiliate.handleGLPBlockedActions", input);
        assertEquals(Arrays.asList("CH", "CE"), out[1]);
        out = (Object[]) Launcher.run("OmHooksAffiliate.handleGLPBlockedActions", input.replace("<serviceTypeVal>GLPI", "<serviceTypeVal>GSM"));
        assertEquals(Arrays.asList("CH", "RE", "PG", "CE"), out[1]);
    }
}
