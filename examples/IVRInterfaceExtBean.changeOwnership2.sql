-- Rows for the IVRInterfaceExtBean.changeOwnership examples: MSISDN 3005550131 is the service id of the assigned main product AP-CW1.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-CW1', '1', 1, '3005550131', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
