package mellano.oms.phd.mass;

import mellano.oms.cust.infra.UtilsImpl;

import java.io.File;

/**
 * Holds the fields parsed from a TPD file name. Only the part after the last underscore is parsed.
 */
public class MassTpdFileDetails {

  protected String fileName;
  protected String date;
  protected String fileSequence;
  protected String gateWayName;
  protected String dataSource;

  public MassTpdFileDetails(String filePath) {
    File file = new File(filePath);
    // Parsed as in populateAndValidateFields. A token shorter than 24 chars sets only the file
    // name.
    populateFields(file.getName());
  }

  public MassTpdFileDetails() {

  }

  /**
   * @return the fileName
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * @param fileName the fileName to set
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * @return the date
   */
  public String getDate() {
    return date;
  }

  /**
   * @param date the date to set
   */
  public void setDate(String date) {
    this.date = date;
  }

  /**
   * @return the fileSequence
   */
  public String getFileSequence() {
    return fileSequence;
  }

  /**
   * @param fileSequence the fileSequence to set
   */
  public void setFileSequence(String fileSequence) {
    this.fileSequence = fileSequence;
  }

  /**
   * @return the gateWayName
   */
  public String getGateWayName() {
    return gateWayName;
  }

  /**
   * @param gateWayName the gateWayName to set
   */
  public void setGateWayName(String gateWayName) {
    this.gateWayName = gateWayName;
  }

  /**
   * @return the dataSource
   */
  public String getDataSource() {
    return dataSource;
  }

  /**
   * @param dataSource the dataSource to set
   */
  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  /**
   * Each check runs only if the previous ones passed. The file name must already be set.
   */
  public Boolean validateFields() {
    Boolean status = true;
    if (this.fileName.length() > 28) {
      status = false;
    }

    if (status) {
      status = UtilsImpl.getInstance().validateDate(this.date, "yyMMddHHmm");
    }

    if (status) {
      if ("OAP".equals(this.gateWayName)) {
        status = true;
      } else {
        status = false;
      }
    }

    if (status) {
      if ("ONEAMX".equals(this.dataSource)) {
        status = true;
      } else {
        status = false;
      }
    }
    return status;
  }

  private void populateFields(String fileNameIn) {
    if (!UtilsImpl.getInstance().isEmpty(fileNameIn)) {

      String[] arrName = fileNameIn.split("_");
      this.fileName = arrName[arrName.length - 1];
      // The fields are packed back to back. For example, "2301011230"+"00001"+"OAP"+"ONEAMX" is 24
      // chars, with the date in 0-9, the sequence in 10-14, the gateway in 15-17 and the source in
      // 18-23. A shorter token sets no other field, so validation fails.
      if (this.fileName.length() < 24) return;
      this.date = this.fileName.substring(0, 10);
      this.fileSequence = this.fileName.substring(10, 15);
      this.gateWayName = this.fileName.substring(15, 18);
      this.dataSource = this.fileName.substring(18, 24);
    }
  }

  public Boolean populateAndValidateFields(String fileNameIn) {
    // An empty name leaves the previous field values in place before validation.
    populateFields(fileNameIn);
    return validateFields();
  }
}
