/*
 * Copies fields between the generated API client models and the app's own models: users, service
 * organizations and advertisements are converted one way, bound cards both ways. Each method
 * creates a new target object, sets its fields one by one from the source and returns it. A null
 * source throws NullPointerException at its first getter call.
 */
package com.alronor.sanyawallet.util;

import com.alronor.sanyawallet.model.AdvModel;
import com.alronor.sanyawallet.model.CardModel;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.UserModel;

import io.swagger.client.model.AdvertisementModel;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.ServiceModel;
import io.swagger.client.model.UsersModel;

public class ModelConverter {

    /**
     * Copies every field straight across, salt, privatekey and authtoken included, with no null
     * checks, so a null in the bean is passed to the matching setter.
     */
    public static UserModel toUserModel(UsersModel bean) {
        UserModel model = new UserModel();
        // Every app-side model built here is given the fixed value "leo" through setLeo before the
        // copied fields; the reverse conversion toBindcardModel sets nothing like it.
        model.setLeo("leo");
        model.setUno(bean.getUno());
        model.setPhoneno(bean.getPhoneno());
        model.setBalance(bean.getBalance());
        model.setFrozenamount(bean.getFrozenamount());
        model.setTransfersamount(bean.getTransfersamount());
        model.setGivenbalance(bean.getGivenbalance());
        model.setLimitamount(bean.getLimitamount());
        model.setNickname(bean.getNickname());
        model.setRealname(bean.getRealname());
        model.setAvatar(bean.getAvatar());
        model.setGender(bean.getGender());
        model.setStatus(bean.getStatus());
        model.setFrozenremark(bean.getFrozenremark());
        model.setMaincardid(bean.getMaincardid());
        model.setAfterat(bean.getAfterat());
        model.setSalt(bean.getSalt());
        model.setPrivatekey(bean.getPrivatekey());
        model.setExtra(bean.getExtra());
        model.setAuthtoken(bean.getAuthtoken());
        model.setIsqrcode(bean.getIsqrcode());
        model.setCreatat(bean.getCreatat());
        model.setMaincardname(bean.getMaincardname());
        model.setLimitbalance(bean.getLimitbalance());
        return model;
    }

    /**
     * Copies the service fields unchanged; only maxbycount gets special handling below.
     */
    public static OrganizationModel toOrganizationModel(ServiceModel bean) {
        OrganizationModel model = new OrganizationModel();
        model.setLeo("leo");
        model.setServicename(bean.getServicename());
        model.setServicecode(bean.getServicecode());
        model.setServicelog(bean.getServicelog());
        model.setCityname(bean.getCityname());
        model.setAddress(bean.getAddress());
        model.setServicephone(bean.getServicephone());
        model.setServicetime(bean.getServicetime());
        model.setServiceurl(bean.getServiceurl());
        model.setApptitle(bean.getApptitle());
        // A missing maxbycount falls back to 10, so the model always receives a number: null gives
        // 10, while 3 gives 3.
        Integer maxByCount = bean.getMaxbycount();
        if (maxByCount != null) {
            model.setMaxByCount(maxByCount);
        } else {
            model.setMaxByCount(10);
        }
        return model;
    }

    public static CardModel toCardModel(BindcardModel bean) {
        CardModel model = new CardModel();
        model.setLeo("leo");
        // The API's id is stored as recordID, and toBindcardModel maps recordID back to id, so a
        // card survives a round trip with the same record id.
        model.setRecordID(bean.getId());
        model.setCardno(bean.getCardno());
        model.setMainid(bean.getMainid());
        model.setCardname(bean.getCardname());
        model.setCardtype(bean.getCardtype());
        model.setBalance(bean.getBalance());
        model.setIsrealcard(bean.getIsrealcard());
        model.setCheckat(bean.getCheckat());
        model.setStatus(bean.getStatus());
        model.setChannel(bean.getChannel());
        model.setCreatat(bean.getCreatat());
        return model;
    }

    /**
     * Inverse of toCardModel over the same eleven fields, from id through creatat; the leo value
     * is not carried back.
     */
    public static BindcardModel toBindcardModel(CardModel model) {
        BindcardModel bean = new BindcardModel();
        bean.setId(model.getRecordID());
        bean.setCardno(model.getCardno());
        bean.setMainid(model.getMainid());
        bean.setCardname(model.getCardname());
        bean.setCardtype(model.getCardtype());
        bean.setBalance(model.getBalance());
        bean.setIsrealcard(model.getIsrealcard());
        bean.setCheckat(model.getCheckat());
        bean.setStatus(model.getStatus());
        bean.setChannel(model.getChannel());
        bean.setCreatat(model.getCreatat());
        return bean;
    }

    /**
     * Unlike the other converters, each field except the id is set only when the bean's value is
     * non-null, so a missing value leaves whatever default the new AdvModel has; the id always
     * goes into advID.
     */
    public static AdvModel toAdvModel(AdvertisementModel bean) {
        AdvModel model = new AdvModel();
        model.setAdvID(bean.getId());
        if (bean.getTitle() != null) {
            model.setTitle(bean.getTitle());
        }
        if (bean.getPickey() != null) {
            model.setPickey(bean.getPickey());
        }
        if (bean.getContent() != null) {
            model.setContent(bean.getContent());
        }
        if (bean.getBeginat() != null) {
            model.setBeginat(bean.getBeginat());
        }
        if (bean.getEndat() != null) {
            model.setEndat(bean.getEndat());
        }
        if (bean.getWeburl() != null) {
            model.setWeburl(bean.getWeburl());
        }
        if (bean.getIsjump() != null) {
            model.setIsjump(bean.getIsjump());
        }
        if (bean.getSortno() != null) {
            model.setSortno(bean.getSortno());
        }
        if (bean.getIsvalidate() != null) {
            model.setIsvalidate(bean.getIsvalidate());
        }
        if (bean.getPosition() != null) {
            model.setPosition(bean.getPosition());
        }
        if (bean.getOperator() != null) {
            model.setOperator(bean.getOperator());
        }
        if (bean.getCreatat() != null) {
            model.setCreatat(bean.getCreatat());
        }
        return model;
    }
}
