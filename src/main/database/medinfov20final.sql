-- The bundled database, built into assets/databases/medinfov20final.db by the build.
-- Every brand, company, price and text here is a made-up sample, not medical information.
-- Ingredients start with a space, and a brand of several drugs lists them comma-separated.
CREATE TABLE medinfo_brand(Brand TEXT, Ingredients TEXT, Dosage_form TEXT, Packing TEXT, Price TEXT, Company TEXT);
INSERT INTO medinfo_brand VALUES
 ('Calmora', ' Paracetamol 500mg', 'Tablet', '10s', '35', 'Alpha Pharma'),
 ('Calmora', ' Paracetamol 120mg/5ml', 'Syrup', '60ml', '55', 'Alpha Pharma'),
 ('Febrinol', ' Paracetamol 500mg', 'Tablet', '20s', '40', 'Beta Labs'),
 ('Calmora Plus', ' Paracetamol 500mg, Caffeine 65mg', 'Tablet', '10s', '45', 'Alpha Pharma'),
 ('Ibudex', ' Ibuprofen 400mg', 'Tablet', '10s', '30', 'Gamma Health'),
 ('Ibudex', ' Ibuprofen 100mg/5ml', 'Suspension', '90ml', '65', 'Gamma Health');

CREATE TABLE medinfo_drugs(drug_name TEXT, overview TEXT, indications TEXT, sideeffects TEXT, contraindication TEXT, warning TEXT, highrisk TEXT);
INSERT INTO medinfo_drugs VALUES
 ('Paracetamol', 'Sample overview of paracetamol.', 'Sample indications of paracetamol.', 'Sample side effects of paracetamol.',
  'Sample contraindication of paracetamol.', 'Sample warning for paracetamol.', 'Sample high risk group for paracetamol.'),
 ('Ibuprofen', 'Sample overview of ibuprofen.', 'Sample indications of ibuprofen.', 'Sample side effects of ibuprofen.',
  'Sample contraindication of ibuprofen.', 'Sample warning for ibuprofen.', 'Sample high risk group for ibuprofen.'),
 ('Amoxicillin', 'Sample overview of amoxicillin.', 'Sample indications of amoxicillin.', 'Sample side effects of amoxicillin.',
  'Sample contraindication of amoxicillin.', 'Sample warning for amoxicillin.', 'Sample high risk group for amoxicillin.');

CREATE TABLE dosage(drug TEXT, age_group TEXT, dose TEXT, single_dose TEXT, frequency TEXT, route TEXT, instructions TEXT);
INSERT INTO dosage VALUES
 ('Paracetamol', 'Adult Dosage', 'Sample adult dose', 'Sample adult single dose', 'Every 6 hours', 'Oral', 'Sample instructions'),
 ('Paracetamol', 'Paedriatic Dosage (20kg)', 'Sample child dose', NULL, 'Every 6 hours', 'Oral', NULL),
 ('Paracetamol', 'Neonatal Dosage (3kg)', 'Sample neonate dose', NULL, 'Every 8 hours', 'Oral', NULL),
 ('Ibuprofen', 'Adult Dosage', 'Sample adult dose', NULL, 'Every 8 hours', 'Oral', 'Sample instructions'),
 ('Amoxicillin', 'Adult Dosage', 'Sample adult dose', NULL, 'Every 8 hours', 'Oral', NULL);

CREATE TABLE favourite(id INTEGER PRIMARY KEY AUTOINCREMENT, brand TEXT, drug TEXT);
CREATE TABLE recent(id INTEGER PRIMARY KEY AUTOINCREMENT, brand TEXT, drug TEXT);

CREATE TABLE multidrug(Drugs_included TEXT);
INSERT INTO multidrug VALUES ('Paracetamol, Caffeine');
