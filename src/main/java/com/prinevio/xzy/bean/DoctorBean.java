/*
 * Plain record of d_id, name, head_img, position, hospital and url strings, filled by matching
 * field names; hospital here is a bare string, not a HospitalBean.
 */
package com.prinevio.xzy.bean;

public class DoctorBean {
    public String d_id;
    public String name;
    public String head_img;
    public String position;
    public String hospital;
    public String url;

    @Override
    public String toString() {
        return "DoctorBean{" +
                "d_id='" + d_id + '\'' +
                ", name='" + name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", position='" + position + '\'' +
                ", hospital='" + hospital + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
