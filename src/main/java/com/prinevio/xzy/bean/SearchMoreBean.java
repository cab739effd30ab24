/*
 * Groups the extra search results: encyclopedia entries, doctors and users.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 搜索其他：百科、医生、用户
 */
public class SearchMoreBean {
    public List<WikiBean> wikipedia;
    public List<DoctorBean> doctor;
    public List<UserInforBean> user;
}
