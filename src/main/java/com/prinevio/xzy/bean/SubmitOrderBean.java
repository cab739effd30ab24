/*
 * Carries the product data the order-submission page needs: id, image, discount flag, chosen
 * package option, place, title and allowed pay method. All seven values are fixed in the
 * constructor and afterwards only read through getters, and Serializable lets Java serialization
 * write the object whole.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 提交订单页所需的商品信息
 */
public class SubmitOrderBean implements Serializable {
    private String id;
    private String img;
    private String isDiscount;
    private POptions options;
    private String place;
    private String title;
    private String payMethod; // 1 只能全款，2 只能定金，3 两者皆可

    /**
     * Arguments are stored without checks; payMethod is kept as the raw string, so callers must
     * compare it with "1", "2" or "3".
     */
    public SubmitOrderBean(String id, String img, String isDiscount, POptions options, String place,
                           String title, String payMethod) {
        this.id = id;
        this.img = img;
        this.isDiscount = isDiscount;
        this.options = options;
        this.place = place;
        this.title = title;
        this.payMethod = payMethod;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    /**
     * Returns the same POptions instance the constructor received, so any change made to that
     * object is seen here too.
     */
    public POptions getOptions() {
        return options;
    }

    public String getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public String getPayMethod() {
        return payMethod;
    }
}
