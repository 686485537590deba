INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, CUSTOMER_ID, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE) VALUES ('AP-MCC-1', '1', 1, 'CUST-MCC-1', '3004560071', '1', 'AS', 'AC', DATE '2024-01-01', DATE '4700-12-31');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('InitiatorSystemIdsForFulfillmentAsTECH', 'TOA');
INSERT INTO X_CONFIG_PARAMETERS_EXT (EXTERNAL_SYSTEM_ID, COMPONENT_ID, ATTR_CODE_EXT, ATTR_CODE_OMS) VALUES ('TOA', 'BB-SPEED', 'Speed', 'Download_Speed');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('APPOINTMENT_NUMBER', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('INITIATOR_SYSTEM_ID', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_TECHNICIAN_REQUIRED', 'java.lang.Boolean', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_BOOKED_IN_BSS', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO X_TB_API_REQUEST_XML (XML_ID, API_NAME, INITIATOR_ID, XML_CONTENT) VALUES ('REQ-MCC-1', 'PerformChangeConfiguration', 'TOA',
'<mellano.oms.affiliate.osact.changeconfiguration.PerformChangeConfigRequestForAutoChange userID="tech01" initiatorSystemId="TOA">
  <performChangeConfRequest apptNumberX11="APPT-7" externalProductIdX11="3004560071" reasonCodeX11="CHREP">
    <configurationItemsX11>
      <com.mellano.cih.services.orderingactivities.lib.ConfigurationItems serviceActionX11="UP" serviceTypeX11="SubProductApId" serviceValueX11="AP-MCC-2">
        <optionalParametersX11>
          <com.mellano.cih.services.orderingactivities.lib.OptionalParameters>
            <newValueX11 class="string">20</newValueX11><oldValueX11 class="string">10</oldValueX11><propertyNameX11 class="string">Speed</propertyNameX11>
          </com.mellano.cih.services.orderingactivities.lib.OptionalParameters>
        </optionalParametersX11>
      </com.mellano.cih.services.orderingactivities.lib.ConfigurationItems>
    </configurationItemsX11>
  </performChangeConfRequest>
</mellano.oms.affiliate.osact.changeconfiguration.PerformChangeConfigRequestForAutoChange>');
