/*
 * Runs the handleNotification job of HandleChangeStatusImpl on its example. It then searches every
 * Assignment in the Store for the one whose description code is the ICS failure text, and checks
 * that one's role and team fields, which are read by reflection.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.ahi.Assignment;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** A change-status request that cannot go on notifies the collection handlers. */
public class HandleChangeStatusNotificationTest {

    /**
     * getDeclaredField finds only fields declared on Assignment itself, not inherited ones. An
     * unknown name throws NoSuchFieldException.
     */
    static Object field(Object notification, String name) throws Exception {
        Field field = Assignment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(notification);
    }

    @Test
    public void theCollectionRoleAndTeamAreNotifiedWithTheMessageText() throws Exception {
        String job = "HandleChangeStatusImpl.handleNotification";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        Object[] out = (Object[]) Launcher.run(job, input);
        assertEquals(ErrorCode.successCN, out[0]);
        // Stays null if no assignment matches, and the field reads below then fail. When several
        // match, the last one in the Store's iteration order is kept.
        Assignment notification = null;
        for (Assignment each : Store.<Assignment>all(Assignment.class))
            if ("ICS process failed for customer".equals(String.valueOf(mellano.epi.host.DomainValues.codeOf(field(each, "actDescriptionVal")))))
                notification = each;
        assertEquals("COLLECTION_HANDLER", field(notification, "roleIdVal"));
        assertEquals("COLLECTIONS", field(notification, "teamVal"));
    }
}
