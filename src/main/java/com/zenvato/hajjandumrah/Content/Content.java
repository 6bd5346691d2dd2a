/*
 * Carries one content row as plain fields: the caller fills each through its setter and the screen
 * reads them back through the getters. catid has a setter but no getter, so only code in this
 * package, which can reach the package-private field directly, can read it back.
 */
package com.zenvato.hajjandumrah.Content;

/**
 * One Content row in the chosen language, as ContentActivity reads it from the cursor.
 */
public class Content {
    /**
     * Category number of the row; package-private like the strings below, so same-package classes
     * may read it without an accessor.
     */
    int catid;
    String title, caption, dua_ar, dua, content, dua_ref, image, contenttype;

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDua_ar() {
        return dua_ar;
    }

    public void setDua_ar(String dua_ar) {
        this.dua_ar = dua_ar;
    }

    public String getDua() {
        return dua;
    }

    public void setDua(String dua) {
        this.dua = dua;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDua_ref() {
        return dua_ref;
    }

    public void setDua_ref(String dua_ref) {
        this.dua_ref = dua_ref;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }
}
