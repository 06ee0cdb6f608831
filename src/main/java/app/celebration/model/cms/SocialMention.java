/*
 * Response model for one social media mention, with sixteen string fields and getters for eleven
 * of them; id, title, surec, userScreenName and kanal cannot be read through this class.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class SocialMention extends BaseResponse {

    /**
     * Every field, id included, is held as a String.
     */
    private String id;
    private String date;
    private String etiket;
    private String kategori;
    private String semantic;
    private String host;
    private String link;
    private String title;
    private String marka;
    private String surec;
    private String userName;
    private String userScreenName;
    private String kaynak;
    private String takipciSayisi;
    private String text;
    private String kanal;

    public String getDate() {
        return date;
    }

    public String getEtiket() {
        return etiket;
    }

    public String getHost() {
        return host;
    }

    public String getKategori() {
        return kategori;
    }

    public String getKaynak() {
        return kaynak;
    }

    public String getLink() {
        return link;
    }

    public String getMarka() {
        return marka;
    }

    public String getSemantic() {
        return semantic;
    }

    public String getTakipciSayisi() {
        return takipciSayisi;
    }

    public String getText() {
        return text;
    }

    public String getUserName() {
        return userName;
    }
}
