/*
 * Runs three user-directory jobs against rows that one SQL script loads for the WRLS_PR item. The
 * rows are loaded once before the tests and removed after them. Each job reads its example XML,
 * and its result is either compared with an error code or serialized to XML and searched as text.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The user and team directory (HR): what it answers for a user or a routing is given with the job's input. */
public class HrUsersTest {

    /**
     * The configuration items whose rows are loaded before the tests and forgotten after them.
     */
    private static final String[] ITEMS = {"WRLS_PR"};

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/GetUserAccessRoleService.sql", ITEMS);
    }

    @AfterClass
    public static void noRows() throws Exception {
        // Forgetting the rows after the class keeps them from leaking into later test classes.
        ConfigRows.forget(ITEMS);
    }

    private static String input(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aUserWithAConfiguredRoleMayTickTheWirelessCheckbox() throws Exception {
        // The job's result is serialized to XML so that the role flag can be matched as text.
        String out = Launcher.xstream().toXML(Launcher.run("GetUserAccessRoleService", input("GetUserAccessRoleService")));
        assertTrue(out, out.contains("<userRoleX11>true</userRoleX11>"));
    }

    @Test
    public void aUserWithoutOrganizationCannotLogIn() throws Exception {
        assertEquals(ErrorCode.successCN, Launcher.run("UserLoginAffiliate.login", input("UserLoginAffiliate.login")));
        // The pattern removes the whole organizationId element from the input, because the input
        // is otherwise valid.
        String noOrganization = input("UserLoginAffiliate.login").replaceAll("<organizationId>.*</organizationId>", "");
        assertEquals(ErrorCode.errorCN, Launcher.run("UserLoginAffiliate.login", noOrganization));
        assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("Organization Id"));
    }

    @Test
    public void theTeamsOfTheRoutingAreListed() throws Exception {
        // All whitespace is removed, so the match does not depend on indentation; this is why
        // attribute names such as salesChannelclass run together.
        String out = Launcher.xstream().toXML(Launcher.run("SearchTeamForReassignmentServiceImpl", input("SearchTeamForReassignmentServiceImpl"))).replaceAll("\\s", "");
        assertTrue(out, out.contains("<salesChannelclass=\"string\">CC</salesChannel><teamIdclass=\"string\">TEAM-NORTH</teamId><teamNameclass=\"string\">Northinstallers</teamName>"));
        assertTrue(out, out.contains("TEAM-SOUTH"));
    }
}
