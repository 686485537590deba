package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** Jobs that read domain values and constants (issue 20 item 2): codes, decodes and the values a domain has. */
public class DomainValueJobsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aFirstNameIsATitleWhenTheTitleDomainHasIt() throws Exception {
        String input = example("ClfyHooksAffiliate.isTitleAttached");
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input));
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "M")));
        assertEquals(false, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "Ana")));
    }
}
