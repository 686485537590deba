package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.services.assignedproduct.CalculateSpeedBoostPreviewInfoForProduct;
import mellano.oms.cust.cih.services.assignedproduct.SpeedBoostPreviewEligibility;
import org.junit.Test;

/** The customer management interfaces (OMS CRM, CM): what they answer fills the holder the project reads. */
public class CustomerInterfacesTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void onlyTheBoostOfTheAskedComponentOnTheProductsPlanIsAllowed() throws Exception {
        List<SpeedBoostPreviewEligibility> info = ((CalculateSpeedBoostPreviewInfoForProduct) run("CalculateSpeedBoostPreviewInfoForProduct")).getSpeedBoostPreviewInfo();
        assertEquals(2, info.size());
        assertTrue(info.get(0).isAllowed());
        assertEquals(false, info.get(1).isAllowed());
        assertTrue(Launcher.messages().toString().contains("2000196 [Boost_to_Extreme, Preview_to_Extreme]"));
    }

    @Test
    public void theClosedUserGroupsAreTheAnsweredDetails() throws Exception {
        String out = Launcher.xstream().toXML(run("GetClosedUserGroupsServiceAffiliate")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<descriptionX1>Grupocerradodelaoficinacentral</descriptionX1><nameX1>Oficinacentral</nameX1>"));
    }
}
