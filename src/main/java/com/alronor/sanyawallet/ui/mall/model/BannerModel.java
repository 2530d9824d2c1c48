package com.alronor.sanyawallet.ui.mall.model;

/** A shop home banner: its picture and the background colour shown behind it ("#rrggbb"). */
public class BannerModel {
    private String pic_url;
    private String bgcolor;

    public String getPic_url() { return pic_url; }
    public void setPic_url(String pic_url) { this.pic_url = pic_url; }
    public String getBgcolor() { return bgcolor; }
    public void setBgcolor(String bgcolor) { this.bgcolor = bgcolor; }
}
