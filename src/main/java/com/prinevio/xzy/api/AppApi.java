/*
 * Wraps each server endpoint as a static method that builds a form-parameter map with params and
 * hands it, with the caller's context and callback, to HttpHandler.post, or to HttpHandler.upload
 * when local files go along. No method keeps state or returns a value; the callback passed on,
 * typed by the caller's T, is the way back to the caller. Some endpoints are shared: IM_ALIAS,
 * ADD_COLLECT and CHANGE_SHARE_STATUS are each reached from two methods that differ in a fixed
 * type field, and followUser and joinGroup forward to focusUser. Integer page numbers are turned
 * into text with String.valueOf, while loadGroupPosts and getLabelShare pass their page string
 * through unchanged.
 */
package com.prinevio.xzy.api;

import android.content.Context;

import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.handler.HttpHandler.ResponseCallback;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口调用：每个方法对应 ApiUrls 的一个地址，参数名即服务端读取的字段名，回调的泛型决定解析的 bean。
 */
public class AppApi {

    /**
     * 首页：广告、美丽变身、精选、日记
     */
    public static <T> void getIndex(Context context, ResponseCallback<T> callback) {
        // params() with no arguments yields an empty map, so this request carries no form fields
        // of its own.
        HttpHandler.post(context, ApiUrls.HOME_INDEX, params(), callback);
    }

    /**
     * 首页日记列表
     */
    public static <T> void getDiaryList(Context context, int page, ResponseCallback<T> callback) {
        // The int page is sent as its decimal text, so page 2 becomes the field page=2.
        HttpHandler.post(context, ApiUrls.DIARY_INDEX, params("page", String.valueOf(page)), callback);
    }

    /**
     * 美丽变身文章列表
     */
    public static <T> void getArticleTypeList(Context context, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ARTICLE_TYPE, params("page", String.valueOf(page)), callback);
    }

    /**
     * 健康资讯列表
     */
    public static <T> void getMedicalArticleList(Context context, int page, ResponseCallback<T> callback) {
        // Same paging form as getArticleTypeList; only the endpoint differs.
        HttpHandler.post(context, ApiUrls.ARTICLE_TO_MEDICAL, params("page", String.valueOf(page)), callback);
    }

    /**
     * 健康资讯详情
     */
    public static <T> void getArticleDetailToMedical(Context context, String id, ResponseCallback<T> callback) {
        // The id string is sent as given; a null id is still put in the map under the key id.
        HttpHandler.post(context, ApiUrls.ARTICLE_DETAIL_MEDICAL, params("id", id), callback);
    }

    /**
     * 全部项目
     */
    public static <T> void getProjectList(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.PROJECT_LIST, params(), callback);
    }

    /**
     * 项目的二级列表
     */
    public static <T> void getProjectChildren(Context context, String id, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.PROJECT_CHILD_LIST, params("id", id), callback);
    }

    /**
     * 专家宝典（商品）列表
     */
    public static <T> void getShopList(Context context, String areaId, String projectId, String sort, String isDiscount, int page, ResponseCallback<T> callback) {
        // Five fields go out in this order: area_id, project_id, sort, is_discount, page. Any of
        // the four strings may be null and is still stored with its key; page is never null
        // because String.valueOf of an int always returns text.
        HttpHandler.post(context, ApiUrls.SHOP, params("area_id", areaId, "project_id", projectId, "sort", sort, "is_discount", isDiscount, "page", String.valueOf(page)), callback);
    }

    /**
     * 专家宝典（商品）详情
     */
    public static <T> void getShopDetail(Context context, String id, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SHOP_DETAIL, params("id", id), callback);
    }

    /**
     * 专家咨询的聊天账号
     */
    public static <T> void getSpecialistAlias(Context context, ResponseCallback<T> callback) {
        // Shares IM_ALIAS with getSupportAlias; the fixed type value specialist is the only
        // difference between the two requests.
        HttpHandler.post(context, ApiUrls.IM_ALIAS, params("type", "specialist"), callback);
    }

    /**
     * 客服的聊天账号
     */
    public static <T> void getSupportAlias(Context context, ResponseCallback<T> callback) {
        // Same endpoint and field as getSpecialistAlias, with type fixed to support.
        HttpHandler.post(context, ApiUrls.IM_ALIAS, params("type", "support"), callback);
    }

    /**
     * 城市列表
     */
    public static <T> void getCityList(Context context, ResponseCallback<T> callback) {
        // The three city lookups each hit a different URL with an empty parameter map.
        HttpHandler.post(context, ApiUrls.CITY_LIST, params(), callback);
    }

    /**
     * 省市列表
     */
    public static <T> void getCityNoStatus(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.CITY_NO_STATUS, params(), callback);
    }

    /**
     * 有商品的省市
     */
    public static <T> void getCityByShop(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.CITY_BY_SHOP, params(), callback);
    }

    /**
     * 收藏 / 取消收藏日记
     */
    public static <T> void addCollectType1(Context context, String id, ResponseCallback<T> callback) {
        // A narrower form of addCollect with type fixed to 1. The map is built with type before
        // id, the reverse of addCollect, which matters only where the map's insertion order is
        // used.
        HttpHandler.post(context, ApiUrls.ADD_COLLECT, params("type", "1", "id", id), callback);
    }

    /**
     * 收藏 / 取消收藏：type 1 日记，2 商品
     */
    public static <T> void addCollect(Context context, String id, String type, ResponseCallback<T> callback) {
        // type is passed through without any check here, so whatever string the caller gives
        // reaches the server.
        HttpHandler.post(context, ApiUrls.ADD_COLLECT, params("id", id, "type", type), callback);
    }

    /**
     * 我的收藏：diary / shop
     */
    public static <T> void getUserCollect(Context context, String type, int page, ResponseCallback<T> callback) {
        // type and page are sent together, for example type=shop with page=1.
        HttpHandler.post(context, ApiUrls.USER_COLLECT, params("type", type, "page", String.valueOf(page)), callback);
    }

    /**
     * 提交订单，data 为订单号
     */
    public static <T> void submitOrder(Context context, String id, String payMethod, String price, String optionName, String isDiscount, String phone, ResponseCallback<T> callback) {
        // All six order fields are strings, including price, so the amount goes out exactly as the
        // caller formatted it, with no numeric conversion in this method.
        HttpHandler.post(context, ApiUrls.SUBMIT_ORDER, params("id", id, "pay_method", payMethod, "price", price, "option_name", optionName, "is_discount", isDiscount, "phone", phone), callback);
    }

    /**
     * 订单页地址
     */
    public static <T> void getOrderUrl(Context context, String orderNo, ResponseCallback<T> callback) {
        // Takes the order number in the field order_no; shopPay and getOrderPayStatus use the same
        // field name.
        HttpHandler.post(context, ApiUrls.ORDER_URL, params("order_no", orderNo), callback);
    }

    /**
     * 支付订单，data 为支付凭据
     */
    public static <T> void shopPay(Context context, String orderNo, String channel, ResponseCallback<T> callback) {
        // channel is forwarded unchanged next to order_no.
        HttpHandler.post(context, ApiUrls.SHOP_PAY, params("order_no", orderNo, "channel", channel), callback);
    }

    /**
     * 订单支付状态：1 已付，0 未付
     */
    public static <T> void getOrderPayStatus(Context context, String orderNo, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ORDER_PAY_STATUS, params("order_no", orderNo), callback);
    }

    /**
     * 我的订单
     */
    public static <T> void getOrderList(Context context, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ORDER_LIST, params("page", String.valueOf(page)), callback);
    }

    /**
     * 消息：activity / comment / notify
     */
    public static <T> void getUserMessage(Context context, String type, int page, ResponseCallback<T> callback) {
        // type and page go out in that order; one endpoint serves every message kind.
        HttpHandler.post(context, ApiUrls.USER_MESSAGE, params("type", type, "page", String.valueOf(page)), callback);
    }

    /**
     * 绑定手机验证码
     */
    public static <T> void sendBindPhoneCode(Context context, String phone, ResponseCallback<T> callback) {
        // Binding takes two separate requests: this one sends only phone, and bindPhone sends the
        // same phone together with the code.
        HttpHandler.post(context, ApiUrls.BIND_PHONE_CODE, params("phone", phone), callback);
    }

    /**
     * 绑定手机
     */
    public static <T> void bindPhone(Context context, String phone, String code, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.BIND_PHONE, params("phone", phone, "code", code), callback);
    }

    /**
     * 解除绑定验证码
     */
    public static <T> void sendRelievePhoneCode(Context context, String phone, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.RELIEVE_PHONE_CODE, params("phone", phone), callback);
    }

    /**
     * 解除绑定手机
     */
    public static <T> void relievePhone(Context context, String phone, String code, ResponseCallback<T> callback) {
        // Mirrors bindPhone against the unbinding URL, with the same two fields.
        HttpHandler.post(context, ApiUrls.RELIEVE_PHONE, params("phone", phone, "code", code), callback);
    }

    /**
     * 最新版本号
     */
    public static <T> void getAndroidVersions(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ANDROID_VERSIONS, params(), callback);
    }

    /**
     * 美分享：圈子与置顶文章
     */
    public static <T> void getTopPosts(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SHARE, params(), callback);
    }

    /**
     * 美分享列表：hot / new / focus
     */
    public static <T> void loadGroupPosts(Context context, String sort, String page, ResponseCallback<T> callback) {
        // page is a String here and is passed as is, unlike the int pages elsewhere; a null page
        // is stored with its key.
        HttpHandler.post(context, ApiUrls.SHARE_LIST, params("sort", sort, "page", page), callback);
    }

    /**
     * 圈子（标签）及其分享
     */
    public static <T> void getLabelShare(Context context, String labelId, String page, ResponseCallback<T> callback) {
        // Like loadGroupPosts, the page string is not converted or checked.
        HttpHandler.post(context, ApiUrls.LABEL_SHARE, params("label_id", labelId, "page", page), callback);
    }

    /**
     * 关注 / 取消关注标签
     */
    public static <T> void focusLabel(Context context, String labelId, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.FOCUS_LABEL, params("label_id", labelId), callback);
    }

    /**
     * 关注 / 取消关注用户
     */
    public static <T> void focusUser(Context context, String userId, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.FOCUS_USER, params("user_id", userId), callback);
    }

    /**
     * 关注 / 取消关注用户（同 focusUser）
     */
    public static <T> void followUser(Context context, String userId, ResponseCallback<T> callback) {
        // Forwards to focusUser, so it posts user_id to FOCUS_USER.
        focusUser(context, userId, callback);
    }

    /**
     * 关注 / 取消关注用户（同 focusUser）
     */
    public static <T> void joinGroup(Context context, String userId, ResponseCallback<T> callback) {
        // Forwards to focusUser unchanged; the userId argument is sent as user_id to FOCUS_USER.
        focusUser(context, userId, callback);
    }

    /**
     * 文章详情
     */
    public static <T> void getPostDetail(Context context, String id, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ARTICLE_DETAIL, params("id", id), callback);
    }

    /**
     * 日记本详情
     */
    public static <T> void getDiaryDetail(Context context, String id, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.DIARY_DETAIL, params("id", id), callback);
    }

    /**
     * 美丽分享（日记）详情
     */
    public static <T> void getShareDetail(Context context, String id, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SHARE_DETAIL, params("id", id), callback);
    }

    /**
     * 点赞：article_one / share_one 文章，article_two / share_two 评论
     */
    public static <T> void like(Context context, String id, String type, ResponseCallback<T> callback) {
        // Sends id and type to ZAN_COMMENT; which item the like applies to depends on the type
        // string the caller passes.
        HttpHandler.post(context, ApiUrls.ZAN_COMMENT, params("id", id, "type", type), callback);
    }

    /**
     * 评论 / 回复，可带图片
     */
    public static <T> void addComment(Context context, String id, String type, String content, String targetName, String targetId, List<String> paths, ResponseCallback<T> callback) {
        // Uses HttpHandler.upload instead of post: the five text fields go in the map, and paths
        // is handed over under the part name images.
        HttpHandler.upload(context, ApiUrls.SUBMIT_COMMENT, params("id", id, "type", type, "content", content, "target_name", targetName, "target_id", targetId), "images", paths, callback);
    }

    /**
     * 投诉：1 日记本，2 文章
     */
    public static <T> void inform(Context context, String type, String id, String content, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.INFORM, params("type", type, "id", id, "content", content), callback);
    }

    /**
     * 分享状态：show / hidden / delete
     */
    public static <T> void changeShareStatus(Context context, String id, String status, ResponseCallback<T> callback) {
        // changeShareStatus and changeDiaryStatus post to the same CHANGE_SHARE_STATUS URL; the
        // fixed type field, share or diary, tells them apart.
        HttpHandler.post(context, ApiUrls.CHANGE_SHARE_STATUS, params("type", "share", "id", id, "status", status), callback);
    }

    /**
     * 日记本状态：show / hidden / delete
     */
    public static <T> void changeDiaryStatus(Context context, String id, String status, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.CHANGE_SHARE_STATUS, params("type", "diary", "id", id, "status", status), callback);
    }

    /**
     * 项目标签
     */
    public static <T> void getClassLabelShopList(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.CLASS_LABEL_SHOP_LIST, params(), callback);
    }

    /**
     * 医院联想
     */
    public static <T> void searchHospital(Context context, String keyword, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.ISSUE_SEARCH_HOSPITAL, params("keyword", keyword), callback);
    }

    /**
     * 医生联想
     */
    public static <T> void searchDoctor(Context context, String keyword, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEARCH_DOCTOR, params("keyword", keyword), callback);
    }

    /**
     * 新建日记本，data 为日记本 id
     */
    public static <T> void createBook(Context context, String nid, String name, String doctor, String hospital, String price, String day, ResponseCallback<T> callback) {
        // Seven fields; price and day are strings and are sent without parsing.
        HttpHandler.post(context, ApiUrls.ADD_DIARY, params("nid", nid, "name", name, "doctor", doctor, "hospital", hospital, "price", price, "day", day), callback);
    }

    /**
     * 编辑日记本
     */
    public static <T> void editBook(Context context, String id, String doctor, String hospital, String price, ResponseCallback<T> callback) {
        // Unlike createBook, it sends id and leaves out name, nid and day.
        HttpHandler.post(context, ApiUrls.EDIT_DIARY, params("id", id, "doctor", doctor, "hospital", hospital, "price", price), callback);
    }

    /**
     * 相关日记本
     */
    public static <T> void getDiaryListByClassId(Context context, String id, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.DIARY_LIST_BY_CLASS, params("id", id, "page", String.valueOf(page)), callback);
    }

    /**
     * 我的日记本
     */
    public static <T> void getUserDiary(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.USER_DIARY_LIST, params(), callback);
    }

    /**
     * 发日记，data 为日记 id
     */
    public static <T> void submitDiary(Context context, String content, String tags, String isPrivate, String diaryId, List<String> paths, ResponseCallback<T> callback) {
        // Text fields travel in the map and the image paths under images; tags is one string, so
        // any joining of several tags has to happen before this call.
        HttpHandler.upload(context, ApiUrls.SUBMIT_DIARY, params("content", content, "tags", tags, "is_private", isPrivate, "diary_id", diaryId), "images", paths, callback);
    }

    /**
     * 发说说，data 为分享 id
     */
    public static <T> void submitTalk(Context context, String content, String isPrivate, String tags, List<String> paths, ResponseCallback<T> callback) {
        // Same upload shape as submitDiary, without diary_id.
        HttpHandler.upload(context, ApiUrls.SUBMIT_TALK, params("content", content, "is_private", isPrivate, "tags", tags), "images", paths, callback);
    }

    /**
     * 热门标签
     */
    public static <T> void getHotLabel(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.HOT_LABEL, params(), callback);
    }

    /**
     * 搜索标签
     */
    public static <T> void searchLabel(Context context, String keyword, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEARCH_LABEL, params("keyword", keyword), callback);
    }

    /**
     * 别人的基础信息
     */
    public static <T> void getUserInfoByUid(Context context, String userId, ResponseCallback<T> callback) {
        // This and the next two lookups send another user's id in the field user_id.
        HttpHandler.post(context, ApiUrls.USER_INFO_BY_UID, params("user_id", userId), callback);
    }

    /**
     * 别人的日记本
     */
    public static <T> void getDiaryListByUid(Context context, String userId, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.DIARY_LIST_BY_UID, params("user_id", userId, "page", String.valueOf(page)), callback);
    }

    /**
     * 别人的分享
     */
    public static <T> void getShareListByUid(Context context, String userId, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SHARE_LIST_BY_UID, params("user_id", userId, "page", String.valueOf(page)), callback);
    }

    /**
     * 登录
     */
    public static <T> void login(Context context, String username, String password, ResponseCallback<T> callback) {
        // The credentials go into the map unchanged; this method does no hashing or trimming.
        HttpHandler.post(context, ApiUrls.LOGIN, params("username", username, "password", password), callback);
    }

    /**
     * 注册验证码
     */
    public static <T> void sendRegisterCode(Context context, String mobile, ResponseCallback<T> callback) {
        // Registration and password reset use the field name mobile, while the phone-binding calls
        // use phone.
        HttpHandler.post(context, ApiUrls.SEND_REGISTER_CODE, params("mobile", mobile), callback);
    }

    /**
     * 注册
     */
    public static <T> void register(Context context, String mobile, String password, String code, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.REGISTER, params("mobile", mobile, "password", password, "code", code), callback);
    }

    /**
     * 忘记密码验证码
     */
    public static <T> void sendForgetCode(Context context, String mobile, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEND_FORGET_CODE, params("mobile", mobile), callback);
    }

    /**
     * 重设密码
     */
    public static <T> void resetPassword(Context context, String mobile, String password, String code, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.FORGET_PASSWORD, params("mobile", mobile, "password", password, "code", code), callback);
    }

    /**
     * 我的个人信息
     */
    public static <T> void getUserInfo(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.USER_INFO, params(), callback);
    }

    /**
     * 修改个人信息，头像为本地文件
     */
    public static <T> void setUserInfo(Context context, String nickname, String sex, String province, String city, String headImgPath, ResponseCallback<T> callback) {
        // A null headImgPath passes a null list to upload; otherwise the path is wrapped in a
        // one-element immutable list under the part name head_img.
        HttpHandler.upload(context, ApiUrls.SET_USER_INFO, params("nickname", nickname, "sex", sex, "province", province, "city", city), "head_img", headImgPath == null ? null : Collections.singletonList(headImgPath), callback);
    }

    /**
     * 意见反馈，可带图片
     */
    public static <T> void userIdea(Context context, String content, String mobile, List<String> paths, ResponseCallback<T> callback) {
        HttpHandler.upload(context, ApiUrls.USER_IDEA, params("content", content, "mobile", mobile), "images", paths, callback);
    }

    /**
     * 医生入驻申请
     */
    public static <T> void doctorJoin(Context context, String name, String hospital, String mobile, String email, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.DOCTOR_JOIN, params("name", name, "hospital", hospital, "mobile", mobile, "email", email), callback);
    }

    /**
     * 退出登录
     */
    public static <T> void logout(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.LOGOUT, params(), callback);
    }

    /**
     * 搜索专家宝典
     */
    public static <T> void searchShop(Context context, String keyword, int page, ResponseCallback<T> callback) {
        // keyword and page are sent together; a null keyword is still stored with its key.
        HttpHandler.post(context, ApiUrls.SEARCH_SHOP, params("keyword", keyword, "page", String.valueOf(page)), callback);
    }

    /**
     * 搜索医院
     */
    public static <T> void searchHospitalPage(Context context, String keyword, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEARCH_HOSPITAL, params("keyword", keyword, "page", String.valueOf(page)), callback);
    }

    /**
     * 搜索分享
     */
    public static <T> void searchShare(Context context, String keyword, int page, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEARCH_SHARE, params("keyword", keyword, "page", String.valueOf(page)), callback);
    }

    /**
     * 搜索百科、医生、用户
     */
    public static <T> void searchOther(Context context, String keyword, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.SEARCH_OTHER, params("keyword", keyword), callback);
    }

    /**
     * 热门关键词
     */
    public static <T> void getHotKey(Context context, ResponseCallback<T> callback) {
        HttpHandler.post(context, ApiUrls.HOT_KEYWORD, params(), callback);
    }

    /**
     * 成对的 键, 值 组成表单参数，值为 null 的不发送
     */
    private static Map<String, String> params(String... keyValues) {
        // LinkedHashMap keeps fields in the order the pairs are given, and a repeated key
        // overwrites the earlier value but keeps its first position.
        Map<String, String> params = new LinkedHashMap<>();
        // Stepping by two reads each key with its value. The i + 1 bound drops a trailing key that
        // has no value, so params("id", "5", "page") yields {id=5}, and no arguments give an empty
        // map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value is put into the map with its key like any other value.
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }
}
