/*
 * Inserts one pay-per-view schedule row and one channel mapping row for a box controller, runs the
 * service with that controller in its search info, and checks the channel number in the output.
 * The schedule's virtual channel 401 maps to physical channel 77.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.services.ppv.RetrievePpvEventInfoService;
import org.junit.Test;

/** The CIH service that lists a box controller's current pay-per-view events on its mapped channels. */
public class RetrievePpvEventInfoServiceTest {

    @Test
    public void anEventOnAMappedChannelTakesItsPhysicalChannel() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The end time lies far in the future and STATUS is 'Y', so the event still counts as
            // current whenever the test runs.
            s.execute("INSERT INTO XTBPPV_SCHEDULE (EVENT_CODE, BOX_CONTROLLER_ID, VIRTUAL_CHANNEL, EVENT_END_DATETIME, STATUS)"
                    + " VALUES ('EVT-RPE-1', 'BC-RPE-1', '401', TIMESTAMP '2999-01-10 23:00:00', 'Y')");
            // Maps virtual 401 to physical 77 for the same box controller and virtual channel as
            // the schedule row.
            s.execute("INSERT INTO X_TBCHANNEL_MAPPING (BOX_CONTROLLER_ID, CHANNEL_LINEUP, VIRTUAL_CHANNEL_NUMBER, PHYSICAL_CHANNEL_NUMBER)"
                    + " VALUES ('BC-RPE-1', 'LU-1', '401', '77')");
        }
        // userData1 carries the box controller id that the inserted rows share.
        RetrievePpvEventInfoService out = (RetrievePpvEventInfoService) Launcher.run("RetrievePpvEventInfoService",
                "<mellano.oms.cust.cih.services.ppv.RetrievePpvEventInfoService><m__SearchInfo><userData1>BC-RPE-1</userData1>"
                + "<userData2>ADDR-RPE-1</userData2><userData3>HH-1:AU-1</userData3></m__SearchInfo></mellano.oms.cust.cih.services.ppv.RetrievePpvEventInfoService>");
        String xml = Launcher.xstream().toXML(out.getRetrievePpvEventInfoOutput());
        // The output shows 77, the mapped physical channel, not the scheduled virtual 401.
        assertTrue(xml, xml.contains("<channelNumberX1>77</channelNumberX1>"));
    }
}
