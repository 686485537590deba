package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import mellano.epi.host.Launcher;
import org.junit.Test;

/** The mass-request hook that names the dummy offer of mass order actions, from the start. */
public class MassRequestHooksGetCIDForMassOfferTest {

    @Test
    public void theMassOfferIsTheOneTheHostStartedTheMassRequestInitializerWith() throws Exception {
        assertEquals("MASS_OFFER", Launcher.run("MassRequestHooks.getCIDForMassOffer", null));
    }
}
