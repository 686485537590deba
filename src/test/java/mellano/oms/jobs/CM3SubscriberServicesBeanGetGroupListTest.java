/*
 * Runs the group list job on its example input and checks the names of the returned groups in list
 * order. It also checks that one group identifier appears in the XStream serialisation of the
 * result.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.csm3g.datatypes.UserGroupInfo;
import mellano.csm3g.datatypes.UserGroupListInfo;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The billing simulator's group list: one group per requested group id, in the returned list. */
public class CM3SubscriberServicesBeanGetGroupListTest {

    @Test
    public void returnsAGroupPerRequestedId() throws Exception {
        UserGroupListInfo out = (UserGroupListInfo) Launcher.run("CM3SubscriberServicesBean.getGroupList",
                new String(Files.readAllBytes(Paths.get("examples/CM3SubscriberServicesBean.getGroupList.xml"))));
        StringBuilder groups = new StringBuilder();
        // Each name is followed by a space, so the expected string ends with a trailing space.
        for (UserGroupInfo group : out.getUserGroupInfoList()) groups.append(group.getGroupName()).append(' ');
        assertEquals("CUGName0 CUGName1 ", groups.toString());
        // The identifier 302 is checked on the serialised XML, because it is not read through a
        // getter here.
        assertEquals(true, Launcher.xstream().toXML(out).contains("<groupIdentifier>302</groupIdentifier>"));
    }
}
