/*
 * Runs the service-dump hooks as a pair. printServiceInput runs first on a stored example and
 * hands back its arguments, with the dump's name in the third slot. printServiceOutput then runs
 * under that same name. Both dumps land in target/srvlog, named by that name plus Input.xml or
 * Output.xml.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.util.params.StringHolder;
import org.junit.Test;

/** The service dump of the started OMSSrvClientCls: a service's inputs, then its results, written under one name to its directory. */
public class CihServicesHooksImplPrintServiceTest {

    @Test
    public void theInputsAndResultsOfOneCallAreWrittenAsAPair() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CihServicesHooksImpl.printServiceInput.xml")));
        Object[] in = (Object[]) Launcher.run("CihServicesHooksImpl.printServiceInput", input);
        // The third argument is a StringHolder that the input hook fills with the dump's base
        // name, which begins with the command name.
        String name = ((StringHolder) in[2]).value;
        assertTrue(name, name.startsWith("ConsultasWSCommand"));
        String dumped = new String(Files.readAllBytes(Paths.get("target/srvlog", name + "Input.xml")));
        assertTrue(dumped, dumped.contains("ConsultasWSInterfaceConsultaIndividualInputs"));
        // The output call's input is built inline: the command name, an empty results object, and
        // a StringHolder carrying the name from the input call. That is what gives both files one
        // base name.
        Launcher.run("CihServicesHooksImpl.printServiceOutput", "<object-array><string>ConsultasWSCommand</string>"
                + "<cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1.FeasibilityCheckServiceInterfaceFeasibilityCheckResults/>"
                + "<mellano.epi.util.params.StringHolder><value>" + name + "</value></mellano.epi.util.params.StringHolder></object-array>");
        assertTrue(new File("target/srvlog", name + "Output.xml").isFile());
    }
}
