/*
 * Runs the planForTariff job on its example input with the subscriber identifier swapped, after
 * loading its rows and adding ticket IVR-TICKET-15. For the known subscriber, the XML response
 * must name the plan Tarifa Libre 300. An unknown subscriber makes the job throw a
 * ProcessingException instead of returning an error in the response.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.api.ProcessingException;
import org.junit.Test;

/** The IVR web-service bean's planForTariff, from the start: the plan-type price plan of the product's base plan component. */
public class IVRInterfaceExtBeanPlanForTariff2Test {

    private static String run(String subscriber) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.planForTariff2.xml")));
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.planForTariff2",
                input.replace("<subscriberIdentifier>56922215151<", "<subscriberIdentifier>" + subscriber + "<")));
    }

    @Test
    public void givesThePlanOfTheBasePlanComponentAndRefusesAnUnknownSubscriber() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.planForTariff2.sql'");
        }
        // The ticket is appended, so tickets listed by other test classes stay valid.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-15");
        String out = run("56922215151");
        assertTrue(out, out.contains("<planName>Tarifa Libre 300</planName>"));
        // The failure here comes back as an exception, unlike the other IVR jobs, so it is caught
        // and its message compared.
        try {
            run("56922215100");
            fail("an unknown subscriber is refused");
        } catch (ProcessingException e) {
            assertEquals("Unexpected error while processing request for planForTariff", e.getMessage());
        }
    }
}
