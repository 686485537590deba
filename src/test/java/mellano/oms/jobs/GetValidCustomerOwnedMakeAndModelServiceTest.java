/*
 * Seeds X_TBCUSTOWN_MAKE_MODEL when needed, runs GetValidCustomerOwnedMakeAndModelService with no
 * input and checks that the output pairs each make with its list of models.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The makes and models a customer may bring, read from X_TBCUSTOWN_MAKE_MODEL: each make with its models. */
public class GetValidCustomerOwnedMakeAndModelServiceTest {

    @Test
    public void eachMakeWithItsModels() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM X_TBCUSTOWN_MAKE_MODEL WHERE MAKE = 'Norvik'")) {
            rs.next();
            // The script runs only when no Norvik row exists, so running the test again does not
            // insert the rows twice.
            if (rs.getInt(1) == 0) s.execute("RUNSCRIPT FROM 'examples/GetValidCustomerOwnedMakeAndModelService.sql'");
        }
        // All whitespace is removed so each make and its model list can be matched as one
        // contiguous string.
        String out = Launcher.xstream().toXML(Launcher.run("GetValidCustomerOwnedMakeAndModelService", null)).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<string>Norvik</string><list><string>N7</string><string>N9Pro</string></list>"));
        assertTrue(out, out.contains("<string>Taloa</string><list><string>T2</string></list>"));
    }
}
