-- The address database shipped as src/main/res/raw/a.db (R.raw.a), which DatabaseCopier copies to
-- address_zh_cn.db. Tables as AddressCountryDao, AddressStateDao and AddressCityDao create them;
-- user_version is DaoMaster.SCHEMA_VERSION. 新加坡 has no states: its city hangs on the country.
-- Rebuild with:
--   rm -f src/main/res/raw/a.db && sqlite3 src/main/res/raw/a.db < tools/address.sql
PRAGMA user_version = 1;
CREATE TABLE "ADDRESS_COUNTRY" ("_id" INTEGER PRIMARY KEY ,"NAME" TEXT);
CREATE TABLE "ADDRESS_STATE" ("_id" INTEGER PRIMARY KEY ,"COUNTRY" TEXT,"NAME" TEXT);
CREATE TABLE "ADDRESS_CITY" ("_id" INTEGER PRIMARY KEY ,"COUNTRY" TEXT,"STATE" TEXT,"NAME" TEXT);

INSERT INTO "ADDRESS_COUNTRY" ("NAME") VALUES ('中国'), ('美国'), ('日本'), ('英国'), ('新加坡');

INSERT INTO "ADDRESS_STATE" ("COUNTRY", "NAME") VALUES
    ('中国', '北京'), ('中国', '上海'), ('中国', '广东'), ('中国', '浙江'), ('中国', '四川'),
    ('美国', '加利福尼亚'), ('美国', '纽约'),
    ('日本', '东京'), ('日本', '大阪'),
    ('英国', '英格兰'), ('英国', '苏格兰');

INSERT INTO "ADDRESS_CITY" ("COUNTRY", "STATE", "NAME") VALUES
    ('中国', '北京', '北京'), ('中国', '上海', '上海'),
    ('中国', '广东', '广州'), ('中国', '广东', '深圳'), ('中国', '广东', '珠海'),
    ('中国', '浙江', '杭州'), ('中国', '浙江', '宁波'), ('中国', '四川', '成都'),
    ('美国', '加利福尼亚', '洛杉矶'), ('美国', '加利福尼亚', '旧金山'), ('美国', '纽约', '纽约'),
    ('日本', '东京', '东京'), ('日本', '大阪', '大阪'),
    ('英国', '英格兰', '伦敦'), ('英国', '苏格兰', '爱丁堡'),
    ('新加坡', NULL, '新加坡');
