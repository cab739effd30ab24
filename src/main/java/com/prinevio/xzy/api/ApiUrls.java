/*
 * Collects the server endpoints as string constants. Apart from API_BASE, HOST and DOMAIN_COOKIE,
 * each one is API_BASE followed by a path such as Index/getArticleDetail or Login, so moving the
 * server means changing API_BASE, and HOST separately to match. Every field is a static final
 * String built only from literals, so it is a compile-time constant inlined into the classes that
 * read it, and those classes must be recompiled after a value changes. Some pairs of names resolve
 * to the same URL: ARTICLE_DETAIL and ARTICLE_DETAIL_ALT, CLASS_LABEL_SHOP and
 * CLASS_LABEL_SHOP_LIST, and ORDER_LIST and USER_ORDER_LIST.
 */
package com.prinevio.xzy.api;

/**
 * Holds only public constants, with no instance state or methods. The constants cover several
 * groups: articles and the home feed, sharing and diaries with comments and likes, search, and
 * user profile, messages and collections. They also cover login, registration and phone-binding
 * codes, shop purchase and order payment, city and project lists, and the app version check.
 * LOGIN, SHARE and SHOP are bare controller paths with no action segment. USER_TREATY_URL points
 * to an HTML page under the same base rather than an API action.
 */
public class ApiUrls {

    /**
     * 接口根地址
     */
    public static final String API_BASE = "https://api.service.example/appapi/";
    /**
     * 文章详情
     */
    public static final String ARTICLE_DETAIL = API_BASE + "Index/getArticleDetail";
    /**
     * 首页 头条
     */
    public static final String HOME_INDEX = API_BASE + "Index/index";
    /**
     * 按专家宝典获取城市
     */
    public static final String CITY_BY_SHOP = API_BASE + "Classz/city_by_shop";
    /**
     * 首页 美丽变身、更多...文章列表
     */
    public static final String CLASS_LABEL_SHOP = API_BASE + "Classz/class_label_shop";
    /**
     * 美丽变身-肌肤状态 类型列表
     */
    public static final String HOT_LABEL = API_BASE + "Issue/hot_label";
    /**
     * 美丽变身-文章列表
     */
    public static final String CLASS_LABEL_SHOP_LIST = API_BASE + "Classz/class_label_shop";
    /**
     * 美丽变身 -- 发布
     */
    public static final String SUBMIT_TALK = API_BASE + "Issue/submit_Talk";
    /**
     * 美丽变身--发布--关联标签
     */
    public static final String SEARCH_LABEL = API_BASE + "Issue/search_label";
    /**
     * 美丽变身-- 日记
     */
    public static final String ADD_DIARY = API_BASE + "Issue/add_diary";
    /**
     * 用户日记列表
     */
    public static final String USER_DIARY_LIST = API_BASE + "Issue/get_user_diary";
    /**
     * 日记下一步
     */
    public static final String SUBMIT_DIARY = API_BASE + "Issue/submit_diary";
    /**
     * 用户分享列表
     */
    public static final String SHARE = API_BASE + "Share";
    /**
     * 关注用户
     */
    public static final String FOCUS_USER = API_BASE + "User/focus";
    /**
     * 美丽分享列表
     */
    public static final String SHARE_LIST = API_BASE + "Share/get_share_list";
    /**
     * 标签->美丽分享列表
     */
    public static final String LABEL_SHARE = API_BASE + "Share/getLabelShare";
    /**
     * 标签关注/标签取消
     */
    public static final String FOCUS_LABEL = API_BASE + "User/focusForLabel";
    /**
     * 分享文章（咨询）详情
     */
    public static final String ARTICLE_DETAIL_ALT = API_BASE + "Index/getArticleDetail";
    /**
     * 美丽分享详情
     */
    public static final String SHARE_DETAIL = API_BASE + "Share/getShareDetail";
    /**
     * 美丽日记详情
     */
    public static final String DIARY_DETAIL = API_BASE + "Share/getDiaryDetail";
    /**
     * 美丽分享、日记、分享文章(咨询) 提交用户评论
     */
    public static final String SUBMIT_COMMENT = API_BASE + "User/submitComment";
    /**
     * 点赞
     */
    public static final String ZAN_COMMENT = API_BASE + "User/zanComment";
    /**
     * 变美日志-日记列表
     */
    public static final String DIARY_INDEX = API_BASE + "Index/diary";
    /**
     * 美丽变身 关联搜索：医院
     */
    public static final String ISSUE_SEARCH_HOSPITAL = API_BASE + "Issue/search_hospital";
    /**
     * 搜索医生
     */
    public static final String SEARCH_DOCTOR = API_BASE + "Issue/search_doctor";
    /**
     * 首页 变美日记 二级列表
     */
    public static final String DIARY_LIST_BY_CLASS = API_BASE + "Share/getDiaryListByClassId";

    /**
     * 更改日记状态
     */
    public static final String CHANGE_SHARE_STATUS = API_BASE + "User/changeShareStatus";
    /**
     * 别人基础信息
     */
    public static final String USER_INFO_BY_UID = API_BASE + "User/getUserInfoByUid";
    /**
     * 别人日记列表
     */
    public static final String DIARY_LIST_BY_UID = API_BASE + "Share/getDiaryListByUid";
    /**
     * 别人分享列表
     */
    public static final String SHARE_LIST_BY_UID = API_BASE + "Share/getShareListByUid";

    /**
     * 用户是否首次登录
     */
    public static final String USER_FIRST_LOGIN = API_BASE + "User/getUserIsFirstLogin";
    /**
     * 搜索专家与宝典
     */
    public static final String SEARCH_SHOP = API_BASE + "Search/searchShop";
    /**
     * 搜索医院
     */
    public static final String SEARCH_HOSPITAL = API_BASE + "Search/searchHospital";
    /**
     * 搜索分享与资讯
     */
    public static final String SEARCH_SHARE = API_BASE + "Search/searchShare";
    /**
     * 搜索其他（不是医院、不是美分享、已找到专家/宝典）
     */
    public static final String SEARCH_OTHER = API_BASE + "Search/searchOther";
    /**
     * 热门关键词
     */
    public static final String HOT_KEYWORD = API_BASE + "Search/getHotKey";
    /**
     * 获取个人信息
     */
    public static final String USER_INFO = API_BASE + "User/getUserInfo";
    /**
     * 编辑个人信息
     */
    public static final String SET_USER_INFO = API_BASE + "User/setUserInfo";
    /**
     * 获取订单列表
     */
    public static final String ORDER_LIST = API_BASE + "User/order_list";
    /**
     * 医生入驻申请
     */
    public static final String DOCTOR_JOIN = API_BASE + "User/doctorJoin";
    /**
     * 意见反馈
     */
    public static final String USER_IDEA = API_BASE + "User/userIdea";
    /**
     * 获取非开通城市列表
     */
    public static final String CITY_NO_STATUS = API_BASE + "Classz/getCityNoStatus";
    /**
     * 退出登录
     */
    public static final String LOGOUT = API_BASE + "User/logout";
    /**
     * 日记 -- 编辑
     */
    public static final String EDIT_DIARY = API_BASE + "Issue/edit_diary";
    /**
     * 用户消息列表
     */
    public static final String USER_MESSAGE = API_BASE + "User/getUserMessage";
    /**
     * 用户收藏列表
     */
    public static final String USER_COLLECT = API_BASE + "User/getUserCollect";
    /**
     * TPOS登录
     */
    public static final String TPOS_LOGIN = API_BASE + "Login/tpos_login";
    /**
     * 购买专家宝典
     */
    public static final String SHOP_PAY = API_BASE + "Shop/pay";
    /**
     * 获取订单支付状态
     */
    public static final String ORDER_PAY_STATUS = API_BASE + "Shop/getOrderPayStatus";
    /**
     * 获取继续支付连接
     */
    public static final String ORDER_URL = API_BASE + "Shop/getOrderUrl";
    /**
     * 美分享  文章投诉文案
     */
    public static final String INFORM_TEXT = API_BASE + "Index/getInformText";
    /**
     * 提交投诉
     */
    public static final String INFORM = API_BASE + "Index/inform";
    /**
     * 域名
     */
    public static final String HOST = "api.service.example";
    /**
     * A suffix for a cookie string that adds a domain attribute naming HOST, so the value is
     * ;domain= followed by the host. Under standard cookie rules, a cookie carrying this attribute
     * applies to that host and its subdomains. HOST therefore has to stay the same as the host
     * inside API_BASE for such cookies to accompany API requests.
     */
    public static final String DOMAIN_COOKIE = ";domain=" + HOST;
    /**
     * 用户协议
     */
    public static final String USER_TREATY_URL = API_BASE + "View/user_treaty.html";
    /**
     * ===========登录相关接口==================
     */
    /**
     * 注册接口验证码
     */
    public static final String SEND_REGISTER_CODE = API_BASE
            + "Login/send_verif_register";
    /**
     * 注册接口
     */
    public static final String REGISTER = API_BASE + "Login/register";

    /**
     * 登陆接口
     */
    public static final String LOGIN = API_BASE + "Login";

    /**
     * 忘记密码验证码
     */
    public static final String SEND_FORGET_CODE = API_BASE
            + "Login/send_verif_forget";

    /**
     * 解除绑定手机验证码
     */
    public static final String RELIEVE_PHONE_CODE = API_BASE + "User/relievePhoneSendCode";

    /**
     * 绑定手机验证码
     */
    public static final String BIND_PHONE_CODE = API_BASE + "User/bindPhoneSendCode";

    /**
     * 解除绑定手机
     */
    public static final String RELIEVE_PHONE = API_BASE + "User/relievePhone";

    /**
     * 绑定手机
     */
    public static final String BIND_PHONE = API_BASE + "User/bindPhone";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD = API_BASE + "Login/forget";

    /**
     * 专家宝典的接口
     */
    public static final String SHOP = API_BASE + "Shop";

    /**
     * 专家宝典的接口
     */
    public static final String SHOP_DETAIL = API_BASE + "Shop/detail";

    /**
     * 添加收藏
     */
    public static final String ADD_COLLECT = API_BASE + "User/add_collect";

    /**
     * 获取版本号接口
     */
    public static final String ANDROID_VERSIONS = API_BASE + "Index/getAndroidVersions";

    /**
     * =============其他==================
     */
    /**
     * 环信APP的ALIAS接口
     */
    public static final String IM_ALIAS = API_BASE + "Im/getAliasForIm";

    /**
     * ===========支付相关接口=====================
     */
    /**
     * 提交订单获取 去支付 接口
     */
    public static final String SUBMIT_ORDER = API_BASE + "Shop/submit_order";

    /**
     * 用户订单接口
     */
    public static final String USER_ORDER_LIST = API_BASE + "User/order_list";

    /**
     * 美丽收藏城市列表
     */
    public static final String CITY_LIST = API_BASE + "Classz/city";

    /**
     * 获取全部项目列表
     */
    public static final String PROJECT_LIST = API_BASE + "Classz/project";


    /**
     * 获取项目的二级列表
     */
    public static final String PROJECT_CHILD_LIST = API_BASE + "Classz/project_child";

    /**
     * 健康资讯 文章来源
     */
    public static final String ARTICLE_TYPE = API_BASE + "Index/getArticleType1";

    /**
     * 健康资讯接口
     */
    public static final String ARTICLE_TO_MEDICAL = API_BASE + "Index/getArticleToMedical";

    /**
     * 健康资讯详情
     */
    public static final String ARTICLE_DETAIL_MEDICAL = API_BASE + "Index/getArticleDetailToMedical";

}
