-- Rows for the ProcessMDUIncludedServicesOnCloseService and ...OnNPCService examples: two TV products at address
-- ADDR-MDU-1, the services the MDU eligibility code MDU-TV-GOLD includes (group 1: the HD box offer, up to 3, with its
-- discount offer; group 2: one PVR, without its rental offer), the ICS template of a change request and the MDU
-- contracts' grace period.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, CUSTOMER_ID, SERVICE_ID, SERVICE_TYPE, STATE, STATUS, INSTAL_ADDRESS_ID, PARTITION_KEY, START_DATE, END_DATE)
VALUES ('AP-MDU-1', '1', 'CUST-MDU-1', 'TV-MDU-1', 'TV', 'AS', 'AC', 'ADDR-MDU-1', 5, DATE '2025-02-01', DATE '4700-12-31');
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, CUSTOMER_ID, SERVICE_ID, SERVICE_TYPE, STATE, STATUS, INSTAL_ADDRESS_ID, PARTITION_KEY, START_DATE, END_DATE)
VALUES ('AP-MDU-2', '1', 'CUST-MDU-2', 'TV-MDU-2', 'TV', 'AS', 'AC', 'ADDR-MDU-1', 5, DATE '2025-03-01', DATE '4700-12-31');
INSERT INTO X_MDU_INCLUDED_SRVCS (ELIGIBILITY_CODE, BO_ID, ADD_BO_ID, REMOVE_BO_ID, GROUP_ID, MAX_QUANTITY, PRIORITY)
VALUES ('MDU-TV-GOLD', 'BO-HDBOX', 'BO-HDBOX-DISC', NULL, 1, 3, 1);
INSERT INTO X_MDU_INCLUDED_SRVCS (ELIGIBILITY_CODE, BO_ID, ADD_BO_ID, REMOVE_BO_ID, GROUP_ID, MAX_QUANTITY, PRIORITY)
VALUES ('MDU-TV-GOLD', 'BO-PVR', NULL, 'BO-PVR', 2, 1, 1);
INSERT INTO TBICS_TEMPLATE (ACTION_TYPE, XML_TEMPLATE) VALUES ('CH', '<mellano.oms.omsinterface.ChangeRequest schema="%s"><customer><iD>%s</iD></customer><orderActionRequest><mellano.oms.omsinterface.OrderActionRequest><orderAction><orderActionType>CH</orderActionType></orderAction><product>%s</product></mellano.oms.omsinterface.OrderActionRequest></orderActionRequest></mellano.oms.omsinterface.ChangeRequest>');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('gracePeriodMDU', '30');
