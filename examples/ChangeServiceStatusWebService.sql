-- Rows for the ChangeServiceStatusWebService example: 3004567711 is the service id of the assigned main product AP-CSW-1.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-CSW-1', '1', 1, '3004567711', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
