-- Rows for the IVRInterfaceExtBean.consultFNFNumbers2 example: subscriber 56922216161 is the service id of the assigned
-- main product AP9161, whose F&F component holds the in-plan group's numbers.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP9161', '1', 1, '56922216161', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
