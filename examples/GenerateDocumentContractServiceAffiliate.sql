-- A provide is among the order actions of a document contract.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
