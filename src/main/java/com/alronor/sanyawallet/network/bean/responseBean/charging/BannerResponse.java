package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;
import java.util.List;

/** The charging home's banners. */
public class BannerResponse implements Serializable {
    private List<BannerItem> banner_list;

    public List<BannerItem> getBanner_list() { return banner_list; }

    public static class BannerItem implements Serializable {
        private String img_path;
        private String img_url;

        public String getImg_path() { return img_path; }
        public String getImg_url() { return img_url; }
    }
}
