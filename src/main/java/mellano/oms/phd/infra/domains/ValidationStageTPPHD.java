/*
 * Adds two validation stages; the constants have upper-case names, but their codes are the
 * camel-case addComp and remComp.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.ValidationStageTP;

public class ValidationStageTPPHD extends ValidationStageTP
{
    public final static ValidationStage ADD_COMP = (ValidationStage)def.findByCode("addComp");
    public final static ValidationStage REM_COMP = (ValidationStage)def.findByCode("remComp");
}
