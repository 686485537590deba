/*
 * Seeds the session activity and order data from a SQL script and reloads the dynamic attribute
 * definitions. It then runs the inner service on variants of one input. The request built for the
 * field service is read from the last invoked external operation. The stored order is read back
 * through Store.keyed to confirm that the appointment was written as a dynamic attribute.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.affiliate.aif.consumer.RegisterActivityConsumer;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The register-activity inner service, from the start, with the session's activity the CRM runs it from:
 * a product without installation address takes the address of the session activity's product; the field
 * service's appointment is kept on the order.
 */
public class RegisterActivityInnerServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RegisterActivityInnerService.sql'");
        }
        // Reloads the definitions after the script so the order's appointment attribute is
        // defined.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/RegisterActivityInnerService.xml")));
        return Launcher.xstream().toXML(Launcher.run("RegisterActivityInnerService", input.replace(from, to)));
    }

    @Test
    public void theRequestTakesTheSessionActivitysAddressAndTheAnsweredAppointmentIsKeptOnTheOrder() throws Exception {
        String out = run("", "");
        // The answer carries appointment APT-9101 and status 0.
        assertTrue(out, out.contains("<apptNumberX11 class=\"string\">APT-9101</apptNumberX11>") && out.contains("<statusX11>0</statusX11>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // Assumes the most recent external call is the register-activity request.
        String sent = Launcher.xstream().toXML(((RegisterActivityConsumer) invoked.get(invoked.size() - 1)).getRequest());
        // The address fields come from the session activity's product, since the request's product
        // has none; the order, customer, contact, activity type and technology are checked with
        // them.
        for (String value : new String[] {"<streetAddress>Av. Providencia</streetAddress>", "<xaStreetNr>1550</xaStreetNr>", "<orderId>ORD-RA-7001</orderId>",
                "<customerNumber>CUST-RA-1</customerNumber>", "Ana Rojas</customerName>", "56922334455</contactoFono1>", "<activityType>MIX</activityType>", "<xaTechnology>2</xaTechnology>"})
            assertTrue(sent, sent.contains(value));
        // The appointment is also kept on order ORD-RA-7001 as a dynamic attribute.
        assertEquals("APT-9101", ((OmOrderImpl) Store.keyed(OmOrderImpl.class, "ORD-RA-7001")).getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER));
        // the field service answers nothing: failed (1) with the service's own message
        out = run("operation=\"registerActivity\"", "operation=\"none\"");
        // When nothing is answered, the status is 1 and the message is 4005296.
        assertTrue(out, out.contains("<statusX11>1</statusX11>"));
        assertTrue(out, out.contains("message 4005296"));
    }

    @Test
    public void aRequestWhoseInstallDetailsCannotBeBuiltIsNotSent() throws Exception {
        // The invoked-operation count is taken first, so the last assertion can show that nothing
        // was sent.
        int sent = ExtOperationBase.invoked().size();
        try {
            // an internet plan whose base plan has no active price plan
            run("<serviceType>TV</serviceType></catalogItem>", "<serviceType>HSI</serviceType></catalogItem><subItems><mellano.oms.cust.osproduct.ApTechImpl>"
                    + "<aPIdVal>AP-RA-2</aPIdVal><selectedVal>true</selectedVal><itemStatusVal>AC</itemStatusVal><mainItem class=\"mellano.oms.cust.osproduct.ApTechImpl\" reference=\"../../..\"/>"
                    + "<catalogItem class=\"mellano.oms.pc.ProductOfferDefinition\"><serviceType>HSBP</serviceType></catalogItem></mellano.oms.cust.osproduct.ApTechImpl></subItems>");
            // AssertionError is an Error, not a RuntimeException, so this line escapes the catch
            // below and fails the test.
            throw new AssertionError("no failure");
        } catch (RuntimeException e) {
            // The job's failure wraps an IndexOutOfBoundsException, raised while building the
            // install details for an HSI plan whose HSBP base plan has no active price plan.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IndexOutOfBoundsException);
        }
        assertEquals(sent, ExtOperationBase.invoked().size());
    }
}
