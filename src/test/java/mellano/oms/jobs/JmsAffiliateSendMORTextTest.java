package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import javax.jms.TextMessage;
import mellano.epi.host.Jms;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** The manage-order request to fulfillment: marshalled with JAXB into the text message sent; no resource name sends nothing. */
public class JmsAffiliateSendMORTextTest {

    @Test
    public void theRequestIsSentAsXmlAndAnEmptyResourceSendsNothing() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/JmsAffiliate.sendMORText.xml")));
        Jms.clear();
        assertEquals(ErrorCode.successCN, Launcher.run("JmsAffiliate.sendMORText", input));
        String xml = ((TextMessage) Jms.sent().get(0)).getText();
        assertTrue(xml, xml.replaceAll("\\s+", "").contains("<manageOrderRequest><manageOrder><actionType>PR</actionType><id>ORD-MOR-1</id></manageOrder>"));
        Jms.clear();
        assertEquals(ErrorCode.errorCN, Launcher.run("JmsAffiliate.sendMORText", input.replace("<string>MORQueue</string>", "<string></string>")));
        assertEquals(0, Jms.sent().size());
    }
}
