/*
 * Plain record of h_id, name, logo, nature, pap and url strings, filled by field name;
 * DoctorBean's hospital field is a bare string, not this type.
 */
package com.prinevio.xzy.bean;

public class HospitalBean {
    public String h_id;
    public String name;
    public String logo;
    public String nature;
    public String pap;
    public String url;

    @Override
    public String toString() {
        return "HospitalBean{" +
                "h_id='" + h_id + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", nature='" + nature + '\'' +
                ", pap='" + pap + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
