package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.EjecutarTramaConsumer;
import mellano.oms.affiliate.aif.consumer.NotifyReturnedEquipmentConsumer;
import org.junit.Test;

/** The two abstract consumer bases that ExternalInterface creates through the factory run as their concrete operations. */
public class ConsumerBasesTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void ejecutarTramaRunsWithItsRequest() throws Exception {
        EjecutarTramaConsumer consumer = (EjecutarTramaConsumer) run("EjecutarTramaConsumerBase");
        assertEquals("SALDO|3001234567|CLP", consumer.getmInput().getTrama());
    }

    @Test
    public void notifyReturnedEquipmentRunsWithItsRequest() throws Exception {
        NotifyReturnedEquipmentConsumer consumer = (NotifyReturnedEquipmentConsumer) run("NotifyReturnedEquipmentConsumerBase");
        assertEquals("DLR-88", consumer.getMInput().getMDealerId());
    }
}
