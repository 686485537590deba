// Stand-in for the host platform's FileProperties; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.sql.Timestamp;
import java.util.Date;

public class FileProperties {
    public FileProperties() {
    }

    public void setFileNameX1(String arg0) {
    }

    public void setLastUpdationDateX1(Date arg0) {
    }

    public void setRequestCreationDateX1(Timestamp arg0) {
    }

    public void setRequestCreatorX1(String arg0) {
    }
}
