-- Rows for the ChangeSIMWebService and ChangeSIMWorker examples: 56911223344 is the service id of the assigned main product AP-CSIM-1.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-CSIM-1', '1', 1, '56911223344', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
