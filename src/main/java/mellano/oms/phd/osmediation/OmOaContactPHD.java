/*
 * Adds no members to its parent; only implements NonTransactional.
 */
package mellano.oms.phd.osmediation;

import mellano.epi.reflect.NonTransactional;
import mellano.oms.osorder.OmOaContact;

public abstract class OmOaContactPHD extends OmOaContact
        implements NonTransactional
{


}
