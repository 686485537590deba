-- Rows for the IVRInterfaceExtBean.getTemporaryServices2 example: MSISDN 56922233380 is the service id of the assigned main product AP9134.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP9134', '1', 1, '56922233380', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
