/*
 * Runs a mass cease through the same status-code-driven preprocessing, inheriting every behaviour
 * unchanged.
 */
package mellano.oms.mass;

public class MassCeaseMassPreProcessor extends ChangeStatusMassPreProcessor
{
}
