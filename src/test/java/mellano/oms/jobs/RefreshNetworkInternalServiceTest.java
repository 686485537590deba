/*
 * Starts the host, loads two configuration parameters, and fills the host's cached list of refresh
 * operations from X_REFRESH_NETWORK through a named query. The test then runs the refresh service
 * on variants of one input. The request sent is read from the last RefreshNetworkConsumer in the
 * invoked-operations list. Everything set up is undone after the class: the parameters, the cached
 * list and the table rows.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.services.refreshnetwork.RefreshNetworkConsumer;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A line's network refresh sent to the network: its plan, service type, customer, operation and order actions as product transformations. */
public class RefreshNetworkInternalServiceTest {
    /**
     * Names the two parameters that are loaded and forgotten together.
     */
    static final String[] CONFIG = {"RefreshNetworkOrderID", "RefreshNetworkOrderActionType"};

    @BeforeClass
    public static void rows() throws Exception {
        // The host is started before the configuration is loaded.
        mellano.epi.host.Start.run();
        ConfigRows.load("examples/RefreshNetworkInternalService.sql", CONFIG);
        // the host's start reads the refresh operations
        IlQueryHolder query = new IlQueryHolder();
        // getTheQuery places the named query in query.value, and executeQuery then fills the
        // host's refresh network list from it.
        IlQuery.getTheQuery("CopyAllRefreshNetworkParameterstoCache", query);
        query.value.executeQuery(AmxInitializer.getInstance().getRefreshNetworkList());
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        // Empties the cached list as well as the table, so a later start does not keep stale
        // operations.
        AmxInitializer.getInstance().getRefreshNetworkList().clear();
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("DELETE FROM X_REFRESH_NETWORK");
        }
    }

    static Object run(String from, String to) throws Exception {
        String job = "RefreshNetworkInternalService";
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    /** The last refresh request sent to the network. */
    static String lastSent() {
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // The loop has no lower bound: it walks back from the newest operation and, if no consumer
        // is found, fails with an IndexOutOfBoundsException at index -1.
        for (int i = invoked.size() - 1; ; i--)
            if (invoked.get(i) instanceof RefreshNetworkConsumer) return Launcher.xstream().toXML(((RefreshNetworkConsumer) invoked.get(i)).getRefreshNetworkRequest()).replaceAll("\\s", "");
    }

    @Test
    public void theLinesRefreshIsSentAndTheNetworksAnswerGivesItsStatusAnUnknownLineSendsNothing() throws Exception {
        String out = Launcher.xstream().toXML(run("", ""));
        // A SUCCESS status gives message 4005285, and a FAILURE status gives 4005286.
        assertTrue(out, out.contains("message 4005285"));
        String sent = lastSent();
        assertTrue(sent, sent.contains("<planType>PO</planType>") && sent.contains("<serviceType>GSM</serviceType>") && sent.contains("<customerId>CUST-RNI-1</customerId>")
                && sent.contains("<operation>REFRESH_HLR</operation>") && sent.contains("<iD>56911110091</iD>") && sent.contains("<orderID>RN-ORDER</orderID>")
                && sent.contains("<orderActionType>RD</orderActionType>"));
        out = Launcher.xstream().toXML(run("<operationStatus>SUCCESS<", "<operationStatus>FAILURE<"));
        assertTrue(out, out.contains("message 4005286"));
        // The invoked-operation count is taken before the run so the assertion below can show that
        // an unknown line calls nothing.
        int before = ExtOperationBase.invoked().size();
        // An unknown service id makes the job return null.
        assertNull(run("<serviceIdX11>56911110091<", "<serviceIdX11>56911110099<"));
        assertEquals(before, ExtOperationBase.invoked().size());
    }

    @Test
    public void anAnswerWithoutAStatusGivesNoStatus() throws Exception {
        // Removing the whole status element gives neither the success message nor the failure
        // message.
        String out = Launcher.xstream().toXML(run("<operationStatus>SUCCESS</operationStatus>", ""));
        assertTrue(out, !out.contains("message 4005285") && !out.contains("message 4005286"));
    }
}
