/*
 * Seeds cases from an SQL script, then runs NotifyCaseClosureService and reads case status
 * straight from X_TBCRM_CASE to see which case was closed. A second check calls the bean method
 * directly with a request that has no case id. Both failure checks expect the job to throw and
 * match on a fragment of the message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CRM's notice that a case closed: the OMS case found by its id (X_TBCRM_CASE) is closed there. */
public class NotifyCaseClosureServiceTest {

    @Test
    public void closesTheOpenCaseOfThatIdAndRefusesAnUnknownOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NotifyCaseClosureService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyCaseClosureService.xml")));
        // A successful closure returns null rather than a result object.
        assertNull(Launcher.run("NotifyCaseClosureService", input));
        assertEquals("C", status("CASE-NCC-1"));
        // The other seeded case stays open (O), so only the case named in the request is closed.
        assertEquals("O", status("CASE-NCC-2"));
        try {
            Launcher.run("NotifyCaseClosureService", input.replace("<caseIdX9>CASE-NCC-1", "<caseIdX9>CASE-NCC-9"));
            // fail throws an AssertionError, which is not an Exception, so the catch below does
            // not hide it.
            fail("unknown case accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No Order for CaseId: CASE-NCC-9 exists in OMS"));
        }
    }

    @Test
    public void theBeanRefusesARequestWithoutACaseId() throws Exception {
        try {
            // The object array holds an application context, null, a service input with no fields
            // set and null, so the case id is absent.
            Launcher.run("NotifyCaseClosureServiceBeanImpl.notifyCaseClosure", "<object-array><com.mellano.cih.common.core.sn.ApplicationContext/>"
                    + "<null/><com.mellano.services.cust.CRMServicesDomain_-NotifyCaseClosureServiceInput/><null/></object-array>");
            fail("request without a case id accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("CaseId is missing in the request"));
        }
    }

    private static String status(String caseId) throws Exception {
        // Only the first matching row is read, and null is returned when no case has that id.
        try (Connection c = Db.connect(); ResultSet r = c.createStatement().executeQuery("SELECT STATUS FROM X_TBCRM_CASE WHERE CASE_ID = '" + caseId + "'")) {
            return r.next() ? r.getString(1) : null;
        }
    }
}
