/*
 * Inherits MassChangeStatusDetailsCreator's behaviour unchanged and declares no members.
 */
package mellano.oms.phd.mass;

public class MassMassCeaseDetailsCreator extends MassChangeStatusDetailsCreator {
}
