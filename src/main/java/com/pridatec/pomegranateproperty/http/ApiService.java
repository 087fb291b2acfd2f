package com.pridatec.pomegranateproperty.http;

import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CityBean;
import com.pridatec.pomegranateproperty.bean.ContactBean;
import com.pridatec.pomegranateproperty.bean.CutDetailsBean;
import com.pridatec.pomegranateproperty.bean.CutListBean;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.CutResultsBean;
import com.pridatec.pomegranateproperty.bean.HomeBean;
import com.pridatec.pomegranateproperty.bean.HouseDetailsBean;
import com.pridatec.pomegranateproperty.bean.HouseListBean;
import com.pridatec.pomegranateproperty.bean.HouseModelDetailsBean;
import com.pridatec.pomegranateproperty.bean.ImageBean;
import com.pridatec.pomegranateproperty.bean.IntegralBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawDetailsBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawListBean;
import com.pridatec.pomegranateproperty.bean.MessageBean;
import com.pridatec.pomegranateproperty.bean.MineBean;
import com.pridatec.pomegranateproperty.bean.ProjectBean;
import com.pridatec.pomegranateproperty.bean.SignBean;
import com.pridatec.pomegranateproperty.bean.SpellListBean;
import com.pridatec.pomegranateproperty.bean.TagsBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口
 */
public interface ApiService {

    /**
     * 微信登录，data为token
     */
    @POST("submitLoginData")
    Observable<BaseModel<String>> submitLoginData(@Body RequestBody body);

    /**
     * 根据经纬度获取城市
     */
    @POST("getCityData")
    Observable<BaseModel<CityBean>> getCityData(@Body RequestBody body);

    /**
     * 城市列表
     */
    @POST("getCityListData")
    Observable<BaseModel<List<CityBean>>> getCityListData();

    /**
     * 首页
     */
    @POST("getHomeData")
    Observable<BaseModel<HomeBean>> getHomeData(@Body RequestBody body);

    /**
     * 资讯列表
     */
    @POST("getNewsListData")
    Observable<BaseModel<List<HomeBean.NewsBean>>> getNewsListData();

    /**
     * 楼盘列表
     */
    @POST("getProjectListData")
    Observable<BaseModel<ProjectBean>> getProjectListData(@Body RequestBody body);

    /**
     * 热门搜索
     */
    @POST("getHotData")
    Observable<BaseModel<List<TagsBean>>> getHotData();

    /**
     * 搜索
     */
    @POST("getSearchData")
    Observable<BaseModel<List<HouseListBean>>> getSearchData(@Body RequestBody body);

    /**
     * 砍价楼盘列表
     */
    @POST("getCutHouseListData")
    Observable<BaseModel<List<HouseListBean>>> getCutHouseListData(@Body RequestBody body);

    /**
     * 楼盘详情
     */
    @POST("getHouseDetailsData")
    Observable<BaseModel<HouseDetailsBean>> getHouseDetailsData(@Body RequestBody body);

    /**
     * 户型详情
     */
    @POST("getHouseModelDetailsData")
    Observable<BaseModel<HouseModelDetailsBean>> getHouseModelDetailsData(@Body RequestBody body);

    /**
     * 分享保存的图片
     */
    @POST("getShareSaveImageData")
    Observable<BaseModel<ImageBean>> getShareSaveImageData(@Body RequestBody body);

    /**
     * 收藏与取消收藏
     */
    @POST("submitCollectionData")
    Observable<BaseModel> submitCollectionData(@Body RequestBody body);

    /**
     * 我的收藏
     */
    @POST("getCollectionListData")
    Observable<BaseModel<List<HouseListBean>>> getCollectionListData(@Body RequestBody body);

    /**
     * 批量取消收藏
     */
    @POST("submitCancelCollectionData")
    Observable<BaseModel> submitCancelCollectionData(@Body RequestBody body);

    /**
     * 发起砍价
     */
    @POST("submitCutCreateData")
    Observable<BaseModel<CutOrderBean>> submitCutCreateData(@Body RequestBody body);

    /**
     * 砍价详情
     */
    @POST("getCutDetailsData")
    Observable<BaseModel<CutDetailsBean>> getCutDetailsData(@Body RequestBody body);

    /**
     * 砍价
     */
    @POST("submitCutData")
    Observable<BaseModel<CutResultsBean>> submitCutData(@Body RequestBody body);

    /**
     * 我发起的砍价
     */
    @POST("getMineInitiateCutData")
    Observable<BaseModel<List<CutListBean>>> getMineInitiateCutData(@Body RequestBody body);

    /**
     * 我参与的砍价
     */
    @POST("getMinePartakeCutData")
    Observable<BaseModel<List<CutListBean>>> getMinePartakeCutData(@Body RequestBody body);

    /**
     * 拼单/入住
     */
    @POST("submitSpellData")
    Observable<BaseModel> submitSpellData(@Body RequestBody body);

    /**
     * 参加抽奖
     */
    @POST("submitLuckyDrawData")
    Observable<BaseModel<LuckyDrawBean>> submitLuckyDrawData(@Body RequestBody body);

    /**
     * 抽奖详情
     */
    @POST("getLuckyDrawData")
    Observable<BaseModel<LuckyDrawDetailsBean>> getLuckyDrawData(@Body RequestBody body);

    /**
     * 我的抽奖
     */
    @POST("getMineLuckyDrawData")
    Observable<BaseModel<LuckyDrawListBean>> getMineLuckyDrawData(@Body RequestBody body);

    /**
     * 我的
     */
    @POST("getMineData")
    Observable<BaseModel<MineBean>> getMineData();

    /**
     * 签到
     */
    @POST("submitSign")
    Observable<BaseModel<SignBean>> submitSign();

    /**
     * 积分明细
     */
    @POST("getIntegralData")
    Observable<BaseModel<IntegralBean>> getIntegralData(@Body RequestBody body);

    /**
     * 我的拼单/入住
     */
    @POST("getMineSpellListData")
    Observable<BaseModel<SpellListBean>> getMineSpellListData(@Body RequestBody body);

    /**
     * 拼单好友
     */
    @POST("getSpellFriendData")
    Observable<BaseModel<SpellListBean.ListBean>> getSpellFriendData(@Body RequestBody body);

    /**
     * 消息列表
     */
    @POST("getMessageListData")
    Observable<BaseModel<List<MessageBean>>> getMessageListData(@Body RequestBody body);

    /**
     * 联系我们
     */
    @POST("getContactData")
    Observable<BaseModel<ContactBean>> getContactData();

    /**
     * 获取验证码
     */
    @POST("getCode")
    Observable<BaseModel> getCode(@Body RequestBody body);

    /**
     * 绑定手机
     */
    @POST("bandingPhone")
    Observable<BaseModel> bandingPhone(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("submitLogout")
    Observable<BaseModel> submitLogout();
}
