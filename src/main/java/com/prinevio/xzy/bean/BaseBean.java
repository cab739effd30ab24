package com.prinevio.xzy.bean;

/**
 * 接口返回的外层：code 为 "0000" 表示成功，info 为提示，error 为失败原因，data 为数据，limit 为每页条数
 */
public class BaseBean<T> {
    public String code;
    public String info;
    public String error;
    public T data;
    public int limit;
}
