/*
 * Extends the NPC attribute with one extra field, a dynamic rule domain, reached only through its
 * getter and setter.
 */
package mellano.oms.cust.npc;

import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.DdsDynamicDomain;

public class NPCAttributeImpl extends NPCAttribute
{
  private DdsDynamicDomain ruleDomain;

  public DdsDynamicDomain getRuleDomain()
  {
    return ruleDomain;
  }

  public void setRuleDomain(DdsDynamicDomain iRuleDomain)
  {
    ruleDomain = iRuleDomain;
  }

}
