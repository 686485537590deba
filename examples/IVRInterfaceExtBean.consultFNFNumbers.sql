-- Rows for the IVRInterfaceExtBean.consultFNFNumbers example: subscriber 56922216162 is the service id of the assigned
-- main product AP9162, whose F&F component holds the in-plan group's numbers.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP9162', '1', 1, '56922216162', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
