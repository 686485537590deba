/*
 * Runs two consumer jobs from their example XML through the launcher and checks each returned
 * consumer in both directions: the request object placed in its operation inputs and the answer
 * now on its output. The shared run helper builds the input path from the job name, so each job
 * needs a matching examples file.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amx.equipmentmanagement.notifyreturnedequipment.NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs;
import com.amx.prepaidintegration.ejecutartrama.EjecutarTramaServiceInterfaceEjecutarTramaInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.EjecutarTramaConsumer;
import mellano.oms.affiliate.aif.consumer.NotifyReturnedEquipmentConsumer;
import mellano.oms.cust.aif.consumer.EjecutarTramaRequest;
import mellano.oms.cust.aif.consumer.NotifyReturnedEquipmentRequest;
import org.junit.Test;

/**
 * The two abstract consumer bases that ExternalInterface creates through the factory run as their concrete operations:
 * the request they were given is sent in the operation inputs, and the answer the run gives reaches the consumer.
 */
public class ConsumerBasesTest {

    /**
     * Reads the whole example file as the job's input; each test casts the returned object to the
     * consumer type it expects.
     */
    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void ejecutarTramaSendsItsRequest() throws Exception {
        EjecutarTramaConsumer consumer = (EjecutarTramaConsumer) run("EjecutarTramaConsumerBase");
        EjecutarTramaRequest sent = (EjecutarTramaRequest) consumer.operationInputs.getMInput();
        // assertSame, not assertEquals: the inputs must hold the very request object the consumer
        // keeps, not an equal copy.
        assertSame(consumer.getmInput(), sent);
        assertEquals("SALDO|3001234567|CLP", sent.getTrama());
        // The response code here can only come from the answer of the run, so it shows the output
        // was filled after the request was sent.
        assertEquals("1", consumer.getmOutput().getMensaje().getCodigorespuesta());
    }

    @Test
    public void notifyReturnedEquipmentSendsItsRequest() throws Exception {
        NotifyReturnedEquipmentConsumer consumer = (NotifyReturnedEquipmentConsumer) run("NotifyReturnedEquipmentConsumerBase");
        NotifyReturnedEquipmentRequest sent = (NotifyReturnedEquipmentRequest) consumer.operationInputs.getMInput();
        assertEquals("DLR-88", sent.getMDealerId());
        assertEquals("RETAIL", sent.getMSalesChannel());
        assertTrue(consumer.getMOutput().getMAcknowledgement().isMStatus());
    }
}
