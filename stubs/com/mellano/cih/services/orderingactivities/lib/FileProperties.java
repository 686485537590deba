// Stand-in for the host platform's FileProperties; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.sql.Timestamp;
import java.util.Date;

public class FileProperties {
    public FileProperties() {
    }

    private String fileNameX1;

    public void setFileNameX1(String arg0) {
        fileNameX1 = arg0;
    }

    private Date lastUpdationDateX1;

    public void setLastUpdationDateX1(Date arg0) {
        lastUpdationDateX1 = arg0;
    }

    private Timestamp requestCreationDateX1;

    public void setRequestCreationDateX1(Timestamp arg0) {
        requestCreationDateX1 = arg0;
    }

    private String requestCreatorX1;

    public void setRequestCreatorX1(String arg0) {
        requestCreatorX1 = arg0;
    }
}
