/*
 * Holds the server endpoints as string constants built once, when the class is initialized. Each
 * base reads the system property fuyou.server and falls back to a built-in host. Every endpoint is
 * a base plus a controller path, so the property must be set before the class is first touched to
 * take effect. For example, with the property unset, URL_LOGIN is the default host, then
 * /pregnant/, then pregIndexController/pregLogin.
 */
package com.galdeno.fuyou.network;

public class getData {

    /**
     * BASE_URL and BASE_URL_FINAL are built the same way and end with /pregnant/, so paths joined
     * to them start without a slash.
     */
    public static final String BASE_URL = System.getProperty("fuyou.server", "https://203.0.113.10:8080") + "/pregnant/";
    public static final String BASE_URL_FINAL = System.getProperty("fuyou.server", "https://203.0.113.10:8080") + "/pregnant/";
    /**
     * BASE_WEBVIEW has no trailing slash, so VERSION_UPDATE adds its own leading slash and
     * FragmentMe appends the stored avatar path directly to it.
     */
    public static final String BASE_WEBVIEW = System.getProperty("fuyou.server", "https://203.0.113.10:8080");
    /**
     * The two avatar bases fall back to a different default host than the bases above, but setting
     * fuyou.server overrides all five alike. URL_BASE_AVATAR_URL ends with a slash and
     * URL_BASE_AVATAR_URL_PRE does not.
     */
    public static final String URL_BASE_AVATAR_URL = System.getProperty("fuyou.server", "https://192.168.1.201:8080") + "/";
    public static final String URL_BASE_AVATAR_URL_PRE = System.getProperty("fuyou.server", "https://192.168.1.201:8080");

    /**
     * Same address as URL_ABDOMEN further down.
     */
    public static final String URL_ABDOMEN_RECORD = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserAbdomen";
    public static final String VERSION_UPDATE = BASE_WEBVIEW + "/yihuxi/updateBeanController/updateBean";
    /**
     * Writing getData.BASE_URL_FINAL or just BASE_URL_FINAL gives the same value inside this
     * class.
     */
    public static final String URL_LOGIN = getData.BASE_URL_FINAL + "pregIndexController/pregLogin";
    public static final String URL_USER_TOKEN = getData.BASE_URL_FINAL + "pregIndexController/pregUserInfo";
    public static final String URL_REGISTER = BASE_URL_FINAL + "pregIndexController/pregRegister";
    public static final String URL_SEND_SMS = getData.BASE_URL_FINAL + "sendSmsController/sendSms";
    public static final String URL_ALTER_PWD = getData.BASE_URL_FINAL + "pregIndexController/pregResetPwd";


    /**
     * Avatar upload, profile update and feedback go to their own controllers under the same
     * /pregnant/ base.
     */
    public static final String URL_UPLOAD_AVATAR = BASE_URL_FINAL + "pregUserController/uploadHeadPic";
    public static final String URL_ALTER_PERSONAL_INFO = BASE_URL_FINAL + "pregUserController/pregUpdateUser";
    public static final String URL_FEEDBACK = BASE_URL_FINAL + "feedbackController/pregFeedBack";

    //产检
    public static final String URL_GET_WEEK_BEFOORE = BASE_URL_FINAL + "pregBirthRecordController/pregGetAllBirthRecords";
    /**
     * The prenatal check endpoints all live on pregBirthRecordController and differ only in the
     * method path.
     */
    public static final String URL_GET_WEEK_ADVICE = BASE_URL_FINAL + "pregBirthRecordController/pregGetPersonRecord";
    public static final String URL_GET_WEEK_ITEM_DEATIL = BASE_URL_FINAL + "pregBirthRecordController/pregGetBirthItemContext";
    public static final String URL_GET_PRE_CHECK_DEATIL = BASE_URL_FINAL + "pregBirthRecordController/pregGetBirthRecordContext";
    public static final String URL_GET_CURRENT_PREG = BASE_URL_FINAL + "pregBirthRecordController/pregGetBirthRecordID";
    public static final String URL_GET_PREG_ITEMS = BASE_URL_FINAL + "pregBirthRecordController/pregGetBirthItems";
    /**
     * Same path as URL_SAVE_PERSON_ITEM_PIC, so both names reach one endpoint.
     */
    public static final String URL_UPDATE_PERSON_ITEM_PIC = BASE_URL_FINAL + "pregBirthRecordController/pregSaveItemPic";
    //产检图片和文字
    public static final String URL_GET_PERSON_ITEM = BASE_URL_FINAL + "pregBirthRecordController/pregGetPersonItem";
    //产检图片
    public static final String URL_UPLOAD_PERSON_ITEM_PIC = BASE_URL_FINAL + "pregBirthRecordController/pregUploadItemPic";
    //产检图片删除
    public static final String URL_DELETE_PERSON_ITEM_PIC = BASE_URL_FINAL + "pregBirthRecordController/pregDeleteItemPic";
    //产检图片保存
    public static final String URL_SAVE_PERSON_ITEM_PIC = BASE_URL_FINAL + "pregBirthRecordController/pregSaveItemPic";
    //获取下次产检信息
    public static final String URL_GET_NEXT_PREGNANT_DATE = BASE_URL_FINAL + "pregBirthRecordController/pregGetNextBirthRecord";

    //百科
    public static final String URL_WIKI = BASE_URL_FINAL + "pregContentController/pregGetWikisList";
    /**
     * The wiki list and a single wiki entry share pregContentController.
     */
    public static final String URL_WIKI_CONTENT = BASE_URL_FINAL + "pregContentController/pregGetWiki";

    //个人中心中各种记录
    //腹围
    public static final String URL_UP_ABDOMEN = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadAbdomen";
    /**
     * Each measured record type below (abdomen, temperature, oxygen, pressure, glucose, BMI) has a
     * get, an upload and a delete path on pregPersonalProfileController.
     */
    public static final String URL_ABDOMEN = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserAbdomen";
    public static final String URL_DELETE_ABDOMEN = BASE_URL_FINAL + "pregPersonalProfileController/pregDeleteAbdomen";
    //体温
    public static final String URL_DELETE_TEMP = BASE_URL_FINAL + "pregPersonalProfileController/pregDeleteTemp";
    public static final String URL_TEMP = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserTemp";
    public static final String URL_UPLOAD_TEMP = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadTemp";
    //血氧
    public static final String URL_OXYGEN = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserOxygen";
    public static final String URL_UPLOAD_BLOODOXYGEN = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadOxygen";
    public static final String URL_DELETE_OXYGEN = BASE_URL_FINAL + "pregPersonalProfileController/pregDeleteOxygen";
    //血压
    public static final String URL_PRESSURE = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserPressure";
    /**
     * Pressure follows the same get, upload and delete pattern; only the upload constant carries
     * BLOOD in its name.
     */
    public static final String URL_UPLOAD_BLOOD_PRESSURE = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadPressure";
    public static final String URL_DELETE_PRESSURE = BASE_URL_FINAL + "pregPersonalProfileController/pregDeletePressure";
    //血糖
    public static final String URL_SUGAR = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserGlucose";
    /**
     * Glucose values are named SUGAR in the constants but call the Glucose methods on the server
     * side.
     */
    public static final String URL_UPLOAD_SUGAR = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadGlucose";
    public static final String URL_DELETE_SUGAR = BASE_URL_FINAL + "pregPersonalProfileController/pregDeleteGlucose";
    //体重身高
    public static final String URL_GET_HEIGHT= BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserHeight";
    /**
     * Weight is read through pregGetUserBmi, while height has its own get path and no separate
     * upload or delete path here.
     */
    public static final String URL_GET_WEIGHT= BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserBmi";
    /**
     * pregUploadBmi is also the target of URL_EVA_HEIGHT_WEIGHT and URL_UPLOAD_WEIGHT_HEIGHT, so
     * all three names post to one endpoint.
     */
    public static final String URL_UPLOAD_WEIGHT= BASE_URL_FINAL + "pregPersonalProfileController/pregUploadBmi";

    public static  final String URL_DELETE_WEIGHTS=BASE_URL_FINAL + "pregPersonalProfileController/pregDeleteBmi";
    /**
     * The third-party delete path sits on pregIndexController, next to the login, register and
     * password-reset paths.
     */
    public static  final String URL_DELETE_THREE=BASE_URL_FINAL + "pregIndexController/pregDeleteThreeParty";
    //最新记录
    public static final String URL_LATEST_RECORD = BASE_URL_FINAL + "pregPersonalProfileController/pregGetUserProfile";
    //评估中填写身高体重
    public static final String URL_EVA_HEIGHT_WEIGHT = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadBmi";
    //上传体重身高
    public static final String URL_UPLOAD_WEIGHT_HEIGHT = BASE_URL_FINAL + "pregPersonalProfileController/pregUploadBmi";
    //广告
    public static final String URL_ADVERTISE_1 = BASE_URL_FINAL + "pregAdvertisementController/pregGetPlaceAdvertisement";
    //产前优教获取url
    public static final String URL_PRE_EDU_WEBVIEW=BASE_URL_FINAL+"pregContentController/pregGetFetalEducation";
    //获取笑话列表
    public static final String URL_DAILY_JOKE=BASE_URL_FINAL+"pregContentController/pregGetFuntime";
    //获取食谱列表
    public static final String URL_DAILY_RECIPE=BASE_URL_FINAL+"pregContentController/pregGetRecipe";
    //获取生理知识列表
    public static final String URL_DDAILY_CHANGE=BASE_URL_FINAL+"pregContentController/pregGetChange";
    //获取每日任务
    public static final String URL_DDAILY_TASK=BASE_URL_FINAL+"pregDailyController/pregGetDailyMission";
    //获取注意事项列表
    public static final String URL_GET_ATTENTION=BASE_URL_FINAL+"pregDailyController/pregGetDailyAttention";
    //修改每日任务任务状态
    public static final String URL_ALTER_TASK_STATUS=BASE_URL_FINAL+"pregDailyController/pregAlterDailyMission";

    //医生管理=======================================
    //获取所有的的医生列表
    public static final String URL_GET_ALL_DOCTOR=BASE_URL_FINAL+"/pregUserRelationController/pregGetAllDoctors";
    //获取医生详情
    public static final String URL_GET_DOCTOR_DETAIL=BASE_URL_FINAL+"pregUserRelationController/pregGetDoctor";

    //账号(account) =======================================
    //微信登录
    public static final String URL_LOGIN_THREE = BASE_URL_FINAL + "pregIndexController/pregLoginThreeParty";
}
