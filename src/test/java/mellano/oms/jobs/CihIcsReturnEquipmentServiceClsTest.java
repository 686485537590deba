/*
 * Runs the return equipment service job on a stored example twice and checks the order action
 * request elements of its XML-serialized output. The first run uses the example's requests and the
 * second has them cut out.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH ICS return equipment service, run as the host runs it: its order action requests take its default type. */
public class CihIcsReturnEquipmentServiceClsTest {

    @Test
    public void aReturnWithoutActionTypeBecomesAReturnOrderActionAGivenTypeStays() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CihIcsReturnEquipmentServiceCls.xml")));
        // All whitespace is stripped from the serialized output so the fragments below match
        // regardless of formatting. If either element tag is missing, indexOf gives -1 and the
        // substring call below throws.
        String out = Launcher.xstream().toXML(Launcher.run("CihIcsReturnEquipmentServiceCls", input)).replaceAll("\\s+", "");
        String elements = out.substring(out.indexOf("<orderActionRequestElements>"), out.indexOf("</orderActionRequestElements>"));
        // The request of AP-RET-STB1 must come out with type RD and that of AP-RET-STB2 with CE,
        // both with reason DEVOL.
        assertTrue(elements, elements.contains("<orderActionType>RD</orderActionType><reason>DEVOL</reason></orderAction><product><dynamicProduct><aPID>AP-RET-STB1<")
                && elements.contains("<orderActionType>CE</orderActionType><reason>DEVOL</reason></orderAction><product><dynamicProduct><aPID>AP-RET-STB2<"));
        // The (?s) flag lets .* span lines, so the regex removes everything from the first opening
        // orderActionRequest tag to the last closing one. This output is not stripped, so the
        // empty element is matched in its self-closing form.
        out = Launcher.xstream().toXML(Launcher.run("CihIcsReturnEquipmentServiceCls", input.replaceAll("(?s)<orderActionRequest class=\"list\">.*</orderActionRequest>", "")));
        assertTrue(out, out.contains("<orderActionRequestElements/>"));
    }
}
