/*
 * Builds the displayed version text from the core version, cut to its first four dot-separated
 * parts, followed by a fixed label and the custom build identifier.
 */
package mellano.oms.cust.infra;

import mellano.oms.infra.OmsRevision;

public class OmsRevisionImpl extends OmsRevision{

  public static final String customVersionID = "${${build.version}}  Build #${${build.number}}";

  @Override
  public String getVersionID(){
    String coreVersion = super.getVersionID();

    //trim coreVersion to 4 subparts
    String[] coreVersionSubparts = coreVersion.split("\\.");
    if(coreVersionSubparts.length>4){
      StringBuilder coreVersionSP = new StringBuilder(coreVersionSubparts[0]);
      for(int i=1;i<4;i++)
        coreVersionSP.append(".").append(coreVersionSubparts[i]);
      coreVersion = coreVersionSP.toString();
    }

    StringBuilder versionText = new StringBuilder(": Core ").append(coreVersion).append(" -- ").append("AMX").append(" ").append(customVersionID);
    return versionText.toString();
  }

}
