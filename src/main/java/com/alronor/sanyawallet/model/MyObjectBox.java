/*
 * Builds the ObjectBox store configuration for the five persisted entities. builder() starts from
 * the binary schema that getModel() produces and then registers each entity's generated EntityInfo
 * instance. getModel() declares every entity and property with a small sequential id and a long
 * unique id, plus the last id used at each level. These ids have to agree with the generated
 * classes, such as OrganizationModel_, and with the ids the existing database already holds.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    /**
     * Returns a fresh builder each call, so callers set any further options and build the store
     * themselves; the same five entities are registered here and described in getModel().
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AppConfigModel_.__INSTANCE);
        builder.entity(OrganizationModel_.__INSTANCE);
        builder.entity(AdvModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        builder.entity(CardModel_.__INSTANCE);
        return builder;
    }

    /**
     * Serializes the schema to bytes; each entity block opens with model.entity(), lists its
     * properties, and must close with entityDone() before the next one starts.
     */
    private static byte[] getModel() {
        ModelBuilder model = new ModelBuilder();
        // Names entity 5, the highest entity id used; its long value is the same one that AdvModel
        // declares below, even though AdvModel is declared third.
        model.lastEntityId(5, 5506261571946930028L);
        model.lastIndexId(0, 0L);
        model.lastRelationId(0, 0L);

        // lastPropertyId repeats the id pair of the highest-numbered property in the block, here
        // securityinfo with id 2.
        ModelBuilder.EntityBuilder entity = model.entity("AppConfigModel");
        entity.id(1, 7865460506232816162L).lastPropertyId(2, 8012717032035200769L);
        entity.flags(1);
        // In the classes shown, type code 6 appears only on the long id property and 9 on every
        // String property; flags 5 appears only on the id of each entity.
        entity.property("id", 6).id(1, 405124605864362320L).flags(5);
        entity.property("securityinfo", 9).id(2, 8012717032035200769L);
        entity.entityDone();

        entity = model.entity("OrganizationModel");
        entity.id(2, 2348365092411266013L).lastPropertyId(13, 252438139240482039L);
        entity.flags(1);
        entity.property("id", 6).id(1, 1153750751307450898L).flags(5);
        entity.property("leo", 9).id(2, 7331553090121162952L);
        entity.property("servicename", 9).id(3, 3057282382950210396L);
        entity.property("servicecode", 9).id(4, 6943798297020063189L);
        entity.property("servicelog", 9).id(5, 7212291766955428850L);
        // citycode is an Integer in OrganizationModel_ and gets flags 2, while maxByCount below is
        // a primitive int and gets flags 4; UserModel's Integer fields likewise all carry flags 2.
        entity.property("citycode", 5).id(6, 8236840341346467708L).flags(2);
        entity.property("cityname", 9).id(7, 1674560737183279970L);
        entity.property("address", 9).id(8, 4032579538171188240L);
        entity.property("servicephone", 9).id(9, 7071754437508163768L);
        entity.property("servicetime", 9).id(10, 8333837866471162788L);
        entity.property("serviceurl", 9).id(11, 3447117123233307420L);
        entity.property("apptitle", 9).id(12, 4838055574255480578L);
        // Property id 13 is the highest in this entity, so it matches lastPropertyId(13, ...)
        // above; OrganizationModel_ uses the same ids 1 to 13 in its Property constructors.
        entity.property("maxByCount", 5).id(13, 252438139240482039L).flags(4);
        entity.entityDone();

        entity = model.entity("AdvModel");
        // Entity id 5 is larger than the ids of UserModel and CardModel below, so ids follow no
        // declaration order.
        entity.id(5, 5506261571946930028L).lastPropertyId(15, 1066882055006865953L);
        entity.flags(1);
        entity.property("id", 6).id(1, 7522829696720399258L).flags(5);
        // tag is listed second but holds property id 15, the entity's highest, so lastPropertyId
        // is 15 and not the count of lines.
        entity.property("tag", 9).id(15, 1066882055006865953L);
        entity.property("AdvID", 5).id(2, 7964492699386438241L).flags(4);
        entity.property("title", 9).id(3, 7280796110493823988L);
        entity.property("pickey", 9).id(4, 8229608172284990076L);
        entity.property("content", 9).id(5, 7287790975802674696L);
        entity.property("beginat", 9).id(6, 668371107450197892L);
        entity.property("endat", 9).id(7, 8202987724528391336L);
        entity.property("weburl", 9).id(8, 1463744397004260464L);
        entity.property("isjump", 5).id(9, 351842935925392981L).flags(4);
        entity.property("sortno", 5).id(10, 4632091403523603487L).flags(4);
        entity.property("isvalidate", 5).id(11, 4101244466752175322L).flags(4);
        entity.property("position", 5).id(12, 176304969215442718L).flags(4);
        entity.property("operator", 5).id(13, 3631750103852285036L).flags(4);
        entity.property("creatat", 9).id(14, 8226685777673608568L);
        entity.entityDone();

        // Property ids 1 to 26 follow UserModel's field declaration order; every Integer field
        // there appears here with type 5 and flags 2.
        entity = model.entity("UserModel");
        entity.id(3, 8425745743295731527L).lastPropertyId(26, 2309695544526542431L);
        entity.flags(1);
        entity.property("id", 6).id(1, 2395059928807999978L).flags(5);
        entity.property("leo", 9).id(2, 2525433550805129208L);
        entity.property("uno", 9).id(3, 8985128011755321809L);
        entity.property("phoneno", 9).id(4, 8038983022687853339L);
        entity.property("balance", 5).id(5, 1939709822574647003L).flags(2);
        entity.property("frozenamount", 5).id(6, 3590590830526215013L).flags(2);
        entity.property("transfersamount", 5).id(7, 3190195165276735931L).flags(2);
        entity.property("givenbalance", 5).id(8, 2470794015680264025L).flags(2);
        entity.property("limitamount", 5).id(9, 3432186304349417229L).flags(2);
        entity.property("nickname", 9).id(10, 728815093294809139L);
        entity.property("realname", 9).id(11, 4007244133665971371L);
        entity.property("avatar", 9).id(12, 1443140037927649264L);
        entity.property("gender", 5).id(13, 7907279394534605004L).flags(2);
        entity.property("status", 5).id(14, 5231363753584120363L).flags(2);
        entity.property("frozenremark", 9).id(15, 2763396644624089457L);
        entity.property("maincardid", 5).id(16, 3816571901609989045L).flags(2);
        entity.property("afterat", 9).id(17, 3799504439668149253L);
        entity.property("salt", 9).id(18, 8261272754839214019L);
        entity.property("publickey", 9).id(19, 3105386128344618539L);
        entity.property("privatekey", 9).id(20, 5794233922509019640L);
        entity.property("extra", 9).id(21, 890596649106102446L);
        entity.property("authtoken", 9).id(22, 8448547851901504926L);
        entity.property("isqrcode", 5).id(23, 6526459948484840819L).flags(2);
        entity.property("creatat", 9).id(24, 6982814745599631064L);
        entity.property("maincardname", 9).id(25, 7133153644840184776L);
        entity.property("limitbalance", 5).id(26, 2309695544526542431L).flags(2);
        entity.entityDone();

        // Entity id 4 with thirteen properties, the last of which, creatat, supplies
        // lastPropertyId.
        entity = model.entity("CardModel");
        entity.id(4, 2618880240353575163L).lastPropertyId(13, 3533226515246235041L);
        entity.flags(1);
        entity.property("id", 6).id(1, 9035932130638094666L).flags(5);
        entity.property("leo", 9).id(2, 8105473127465478206L);
        entity.property("recordID", 5).id(3, 8110768635686728856L).flags(4);
        entity.property("cardno", 9).id(4, 3578571389432686014L);
        entity.property("mainid", 5).id(5, 7779155550096549825L).flags(4);
        entity.property("cardname", 9).id(6, 4388649390397208944L);
        entity.property("cardtype", 5).id(7, 2725571042246390419L).flags(4);
        entity.property("balance", 5).id(8, 6844450837530002379L).flags(4);
        entity.property("isrealcard", 5).id(9, 7713090228370549250L).flags(4);
        entity.property("checkat", 9).id(10, 4312155975548314010L);
        entity.property("status", 5).id(11, 2935013630657854850L).flags(4);
        entity.property("channel", 5).id(12, 9202721991982331607L).flags(4);
        entity.property("creatat", 9).id(13, 3533226515246235041L);
        entity.entityDone();

        // Produces the byte array that builder() hands to the BoxStoreBuilder constructor.
        return model.build();
    }
}
