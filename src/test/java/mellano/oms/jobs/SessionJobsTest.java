package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.MassRequestEntity;
import org.junit.Test;

/** Jobs that read the session: the signed-in user (host.user), its language, id and mapping context. */
public class SessionJobsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** Runs the job as the user the setting names (none: no one signed in). */
    static Object runAs(String user, String job, String input) throws Exception {
        String before = System.getProperty("host.user");
        if (user == null) System.clearProperty("host.user"); else System.setProperty("host.user", user);
        try {
            return Launcher.run(job, input);
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void aRoleOfTheSignedInUserAmongTheAllowedOnesIsEligible() throws Exception {
        String input = example("UserProxyOsAffiliate.isUserRoleEligible");
        assertEquals(true, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input));
        assertEquals(false, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input.replace(",RETENTION<", ",BACKOFFICE<")));
        assertEquals(false, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input.replace("<string>SUPERVISOR,RETENTION</string>", "<null/>")));
    }

    @Test
    public void theTransactionIdNamesTheSessionAndIsKeptOnIt() throws Exception {
        String id = (String) Launcher.run("OmsSLAFormatter.getTransactionID", null);
        assertTrue(id, id.matches(".+_[0-9]+_[0-9]+"));
        assertEquals(id, Launcher.run("OmsSLAFormatter.getTransactionID", null));
    }

    @Test
    public void anIcsSubscriptionAddsAProductNoImplementedProductHas() throws Exception {
        for (String job : new String[] {"OmHooksImpl.determineActionType", "IcsProductConfigurationMapperImpl.determineActionType"}) {
            String input = example(job);
            assertSame(ItemActionTP.UP, Launcher.run(job, input));
            assertSame(ItemActionTP.AD, Launcher.run(job, input.replace("<serviceID class=\"string\">3005550101<", "<serviceID class=\"string\">3005550109<")));
            assertSame(ItemActionTP.UP, Launcher.run(job, input.replace("iSubscribe", "iChange").replace("<serviceID class=\"string\">3005550101<", "<serviceID class=\"string\">3005550109<")));
        }
    }

    @Test
    public void theFnFUpdateIsSentAsAMassRequestThatTheUpdateFnFDetailsCreatorRefuses() throws Exception {
        int before = Store.all(MassRequestEntity.class).size();
        String input = example("SubmitUpdateFnFRequestToMassService");
        runAs("jperez", "SubmitUpdateFnFRequestToMassService", input);
        List<MassRequestEntity> requests = Store.all(MassRequestEntity.class);
        assertEquals(before + 1, requests.size());
        String last = Launcher.xstream().toXML(requests);
        assertTrue(last, last.contains("<failReason>Details - mellano.oms.mass.MassParsingException Unable to create MassRequestDetails element</failReason>"));
        runAs("jperez", "SubmitUpdateFnFRequestToMassService", input.replaceAll("<oldMSISDNNumber>.*</oldMSISDNNumber>", ""));
        assertEquals(before + 1, Store.all(MassRequestEntity.class).size());
    }
}
