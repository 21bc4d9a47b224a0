/*
 * Declares the app's HTTP contract as a Retrofit interface: each method maps one server endpoint
 * to a verb, a relative path and parameters, and returns an rx.Observable that a caller subscribes
 * to in order to send the request. Paths are built by joining the V01 or V02 prefix with an
 * endpoint path. That relative URL is resolved against the base URL of whichever Retrofit instance
 * creates the interface. Paged lists take their page number and page size as "page" and "size"
 * request headers, not as query parameters. Several endpoints share a path and differ only in HTTP
 * verb, in parameters or in the type the reply is parsed into.
 */
package com.rennomex.yunxiao.Api.net.apiv3;

import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.RelationSchool;
import com.rennomex.yunxiao.fragment.ChooseStyleModel;
import com.rennomex.yunxiao.model.AddMiaoZhaoReqModel;
import com.rennomex.yunxiao.model.AdvertDataModel;
import com.rennomex.yunxiao.model.AllReviewsModel;
import com.rennomex.yunxiao.model.AnswerCommentReqModel;
import com.rennomex.yunxiao.model.AnswerListRepModel;
import com.rennomex.yunxiao.model.AnswerReqModel;
import com.rennomex.yunxiao.model.AnswerandreplyModel;
import com.rennomex.yunxiao.model.AppADRespModel;
import com.rennomex.yunxiao.model.AppModulesRespModel;
import com.rennomex.yunxiao.model.ApplyforRelatetoschoolGuardianReqModel;
import com.rennomex.yunxiao.model.ApplyforRelatetoschoolTeacherReqModel;
import com.rennomex.yunxiao.model.ArticleModel;
import com.rennomex.yunxiao.model.BackGround;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;
import com.rennomex.yunxiao.model.BuyHistory;
import com.rennomex.yunxiao.model.CanLearnRespModel;
import com.rennomex.yunxiao.model.ClassName;
import com.rennomex.yunxiao.model.CourseDetailsRespModel;
import com.rennomex.yunxiao.model.CrtQuestionRepModel;
import com.rennomex.yunxiao.model.CrtQuestionReqModel;
import com.rennomex.yunxiao.model.DetailListenRespModel;
import com.rennomex.yunxiao.model.DetailSpeakerRespModel;
import com.rennomex.yunxiao.model.EducationBookMenuRespModel;
import com.rennomex.yunxiao.model.EducationBookRespModel;
import com.rennomex.yunxiao.model.FaXianCommentsRespModel;
import com.rennomex.yunxiao.model.FaXianSearchModel;
import com.rennomex.yunxiao.model.FolllowFromRepModel;
import com.rennomex.yunxiao.model.HealthAndSafetyRespModel;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.model.InterestReqModel;
import com.rennomex.yunxiao.model.JpushTagsReqModel;
import com.rennomex.yunxiao.model.KnowledgeDetailsRespModel;
import com.rennomex.yunxiao.model.KnowledgeListRespModel;
import com.rennomex.yunxiao.model.LoginReqModel;
import com.rennomex.yunxiao.model.LoginRespModel;
import com.rennomex.yunxiao.model.MiaoZhaoCommentsReqModel;
import com.rennomex.yunxiao.model.MiaoZhaoDetailsRespModel;
import com.rennomex.yunxiao.model.MiaoZhaoReportReqModel;
import com.rennomex.yunxiao.model.MiaoZhaoReportRespModel;
import com.rennomex.yunxiao.model.MyCommentListRespModel;
import com.rennomex.yunxiao.model.MyZoneRespModel;
import com.rennomex.yunxiao.model.PasswordForgetChangeReqModel;
import com.rennomex.yunxiao.model.PraiseAndAcceptedRespModel;
import com.rennomex.yunxiao.model.QAListRepModel;
import com.rennomex.yunxiao.model.QianDaoModel;
import com.rennomex.yunxiao.model.QianDaoPoint;
import com.rennomex.yunxiao.model.QuestionAcceptRepModel;
import com.rennomex.yunxiao.model.QuestionDetalisRepModel;
import com.rennomex.yunxiao.model.RegisterReqModel;
import com.rennomex.yunxiao.model.RelationInfoRespModel;
import com.rennomex.yunxiao.model.ReplyListRepModel;
import com.rennomex.yunxiao.model.SchoolBasedModel;
import com.rennomex.yunxiao.model.SearchContentAndContentModel;
import com.rennomex.yunxiao.model.SearchContentModel;
import com.rennomex.yunxiao.model.SearchQuestionListRepModel;
import com.rennomex.yunxiao.model.SearchSpeakTeacherModel;
import com.rennomex.yunxiao.model.SmscodeCheckReqModel;
import com.rennomex.yunxiao.model.SmscodeFetchReqModel;
import com.rennomex.yunxiao.model.SmscodeFetchRespModel;
import com.rennomex.yunxiao.model.SpearkerTeacherModel;
import com.rennomex.yunxiao.model.SyncCourseListModel;
import com.rennomex.yunxiao.model.SyncCourseModel;
import com.rennomex.yunxiao.model.TagRepModel;
import com.rennomex.yunxiao.model.TodayZhishi;
import com.rennomex.yunxiao.model.UpdQuestionReqModel;
import com.rennomex.yunxiao.model.UpdateBirthdayReqModel;
import com.rennomex.yunxiao.model.UpdateGenderReqModel;
import com.rennomex.yunxiao.model.UpdateMiaoZhaoReqModel;
import com.rennomex.yunxiao.model.UserUpdMyClassesRepModel;
import com.rennomex.yunxiao.model.WxBindInfoReqModel;
import com.rennomex.yunxiao.model.WxBindInfoRespModel;
import com.rennomex.yunxiao.model.WxBindModel;
import com.rennomex.yunxiao.model.WxBindRespModel;
import com.rennomex.yunxiao.model.WxPrepayModel;
import com.rennomex.yunxiao.model.WxPrepayRespModel;
import com.rennomex.yunxiao.model.XIeyiModel;
import com.rennomex.yunxiao.model.XIeyiModelResp;
import com.rennomex.yunxiao.model.XieyiUpdataResp;
import com.rennomex.yunxiao.model.YiXiHuaModel;
import com.rennomex.yunxiao.model.YiXiHuaNew;
import com.rennomex.yunxiao.model.YixihuaCommentsReqModel;
import com.rennomex.yunxiao.model.YixihuaDetailsRespModel;
import com.rennomex.yunxiao.model.YixihuaEvaluationReqModel;
import com.rennomex.yunxiao.model.YixihuaFbListenReqModel;
import com.rennomex.yunxiao.model.YixihuaFbSendReqModel;
import com.rennomex.yunxiao.model.YixihuaLecturerJoinReqModel;
import com.rennomex.yunxiao.model.YixihuaListRespModel;
import com.rennomex.yunxiao.model.ZoneRepModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Has no implementation of its own; Retrofit builds a proxy from the annotations, so any
 * annotation mistake shows up when the proxy is created or the method is first called, not at
 * compile time. Every method returns an rx.Observable, so no request is sent until subscription,
 * and each new subscription sends a fresh request. Most replies are parsed into the same-package
 * Result wrapper around a model, a list of models or a String. The two protocol endpoints under
 * auth/version are the exceptions: their models are parsed directly, without Result.
 */
public interface YxApi {
    /**
     * Interface fields are implicitly public static final, and this String is a compile-time
     * constant, so it can be joined with a literal inside an annotation value such as V01 +
     * "user/login". Changing it moves every endpoint that uses it at once. With no leading slash,
     * "v01/user/login" is resolved relative to the base URL's path, so that base URL must end with
     * a slash for the prefix to be appended rather than to replace its last segment.
     */
    String V01 = "v01/";
    /**
     * Second path prefix, combined the same way as V01. It is used only by the endpoints written
     * with V02 (my zone, the newer yixihua list, details, comments and feedback). A V01 and a V02
     * endpoint for similar data can have different response models, as getYiXiHuaList and
     * getYiXiHuaListV2 show, so moving a method to the other prefix also means checking the model
     * it is parsed into.
     */
    String V02 = "v02/";
    /**
     * Start of the SMS-code endpoints. The request model becomes the JSON body through the
     * Retrofit instance's converter. This registration variant parses its reply into
     * SmscodeFetchRespModel, while the password-reset fetch below posts the same request model but
     * gets a bare String back. Callers of the two fetch methods therefore cannot share
     * reply-handling code. The interface imposes no call order between fetching, checking and
     * registering; any sequencing is up to the callers.
     */
    @POST(V01 + "user/register/smscode/fetch")
    Observable<Result<SmscodeFetchRespModel>> fetchSmsCodeRegister(@Body SmscodeFetchReqModel reqModel);

    /**
     * The password-reset check path is "user/forget/smscode/check", with no "password/" segment,
     * while its matching fetch is "user/password/forget/smscode/fetch". The two halves of the
     * reset flow therefore do not share a path prefix. Any path rewrite has to treat them
     * separately. The request body type is the same SmscodeCheckReqModel that the registration
     * check uses.
     */
    @POST(V01 + "user/forget/smscode/check")
    Observable<Result<String>> checkSmsCodeForget(@Body SmscodeCheckReqModel reqModel);

    /**
     * Same body type and reply type as the reset check above. Only the path decides whether the
     * code is checked for registration or for a password reset, so swapping the two methods would
     * compile and run but would hit the wrong flow.
     */
    @POST(V01 + "user/register/smscode/check")
    Observable<Result<String>> checkSmsCodeRegister(@Body SmscodeCheckReqModel reqModel);

    /**
     * Shares SmscodeFetchReqModel with fetchSmsCodeRegister, but the reply is read as
     * Result<String>. Any structured data the server returns here would reach the caller only as
     * that string.
     */
    @POST(V01 + "user/password/forget/smscode/fetch")
    Observable<Result<String>> fetchSmsCodeForget(@Body SmscodeFetchReqModel reqModel);

    /**
     * Posts the new-password request for the reset flow. Like the other reset endpoints its reply
     * is a Result<String>, and the interface does not require a prior successful check call before
     * this one can be invoked.
     */
    @POST(V01 + "user/password/forget/change")
    Observable<Result<String>> forget(@Body PasswordForgetChangeReqModel reqModel);

    /**
     * Registration replies with Result<String> only; no login model comes back here. Any session
     * data a caller needs after registering has to come from a separate call such as login below.
     */
    @POST(V01 + "user/register")
    Observable<Result<String>> register(@Body RegisterReqModel reqModel);

    /**
     * The only endpoint in the account block whose reply is parsed into a dedicated model,
     * LoginRespModel. Subsequent "user/my/..." calls take no user argument, so which user they
     * refer to is not determined by anything in these method signatures.
     */
    @POST(V01 + "user/login")
    Observable<Result<LoginRespModel>> login(@Body LoginReqModel reqModel);

    /*2.1.2获取当前用户*/
    @GET(V01 + "user/current")
    Observable<Result<List<CurrentUser>>> getBasicCurrentUser();

    /*2.1.3获取用户关联学校*/
    @GET(V01 + "user/my/schools")
    Observable<Result<List<BasicSchoolRespModel>>> getBasicSchools();

    /*2.1.4获取用户关联学生信息*/
    @GET(V01 + "user/my/children")
    Observable<Result<List<Children>>> getBasicChildren();

    /*2.1.5获取用户关联班级信息*/
    @GET(V01 + "user/my/classes")
    Observable<Result<List<Classes>>> getBasicClasses();

    /*获取用户关联信息*/
    @GET(V01 + "user/my/relationinfo")
    Observable<Result<List<RelationInfoRespModel>>> getRelationInfoList();

    /*2.2.1获取学校联系人*/
    @GET(V01 + "school/{schoolId}/contacts/teacher")
    Observable<Result<List<Contacts>>> getAllTeacher(@Path("schoolId") String schoolId);

    /*2.2.2用户关联家长申请*/
    @POST(V01 + "user/applyfor/relatetoschool/guardian")
    Observable<Result<String>> postRelateGurdian(@Body ApplyforRelatetoschoolGuardianReqModel reqModel);

    /*2.2.3用户关联老师申请*/
    @POST(V01 + "user/applyfor/relatetoschool/teacher")
    Observable<Result<String>> postRelateTeacher(@Body ApplyforRelatetoschoolTeacherReqModel reqModel);

    /*2.2.4取消关联*/
    @DELETE(V01 + "user/cancel/relatetoschool/guardian/{studentId}")
    Observable<Result<String>> delRelateGuardian(@Path("studentId") String studentId);

    /*2.2.5取消关联*/
    @DELETE(V01 + "user/cancel/relatetoschool/teacher/{schoolId}")
    Observable<Result<String>> delRelateTeacher(@Path("schoolId") String schoolId);

    /*2.2.6搜索学校*/
    @GET(V01 + "school/search/name/{keywords}")
    Observable<Result<List<RelationSchool>>> searchSchoolForName(@Path("keywords") String keywords, @Header("page") Integer page, @Header("size") Integer size);

    /*2.2.7按地区搜索学校*/
    @GET(V01 + "school/search/area/{areaname}")
    Observable<Result<List<RelationSchool>>> searchSchoolForArea(@Path("areaname") String keywords, @Header("page") Integer page, @Header("size") Integer size);

    /* 2.2.8 变更班级 */
    @POST(V01 + "user/my/classes")
    Observable<Result<String>> changeRelataionClass(@Body UserUpdMyClassesRepModel reqModel);

    /*2.3.14班级 */
    @GET(V01 + "school/{schoolId}/class")
    Observable<Result<List<ClassName>>> postClassName(@Path("schoolId") String schoolId, @Header("page") Integer page, @Header("size") Integer size);

    /*2.3.1建议反馈*/
    @POST(V01 + "yixihua/feedback")
    Observable<Result<String>> postFeedback(@Body InterestReqModel reqModel);

    /*2.3.2获取校本信息*/
    @GET(V01 + "school/{schoolId}/course/category/school_specials")
    Observable<Result<List<SchoolBasedModel>>> getSchoolBased(@Path("schoolId") String schoolId);

    /*2.3.3获取校本课程列表*/
    @GET(V01 + "school/{schoolId}/list/school_specials/{parentId}/{subclassId}")
    Observable<Result<List<SyncCourseListModel>>> getSchoolBasedList(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId,
                                                                     @Path("parentId") String parentId, @Path("subclassId") String subclassId);

    /*2.3.4获取同步课程信息*/
    @GET(V01 + "school/course/category/sync_course/{phase}")
    Observable<Result<List<SyncCourseModel>>> getSyncCourse(@Path("phase") String phase);

    /*2.3.5获取同步课程列表*/
    @GET(V01 + "school/course/{schoolId}/course/list/sync_course/{phase}/{yearId}/{courseId}")
    Observable<Result<List<SyncCourseListModel>>> getSyncCourseList(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId,
                                                                    @Path("phase") String phase, @Path("yearId") String yearId, @Path("courseId") String courseId);

    /*2.3.6 版本更新时获取相关服务协议*/
    @POST(V01 + "auth/version/protocol/update/srh")
    Observable<XieyiUpdataResp> getUpdaeXieyi();

    /*2.3.7搜索课程*/
    @GET(V01 + "school/{schoolId}/course/list/search/{keywords}")
    Observable<Result<List<SyncCourseListModel>>> getSearchSchoolBasedList(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId,
                                                                           @Path("keywords") String keywords);

    /*2.3.8获取相关服务协议*/
    @POST(V01 + "auth/version/protocol/srh")
    Observable<XIeyiModelResp> getXieyi(@Body XIeyiModel reqModel);

    /*2.3.11  获取签到信息 */
    @GET(V01 + "user/perday/signIn")
    Observable<Result<QianDaoModel>> getDao();

    /*2.3.12签到*/
    @POST(V01 + "user/perday/signIn")
    Observable<Result<QianDaoPoint>> postDao();

    /*2.3.18.  获取视频可播放剩余次数 */
    @GET(V01 + "school/{schoolId}/course/lesson/playtimes/{lessonId}")
    Observable<Result<CanLearnRespModel>> getCanLearn(@Path("schoolId") String schoolId, @Path("lessonId") String lessonId);

    /*2.3.19.  播放视频 */
    @POST(V01 + "school/course/lesson/playtimes/{lessonId}")
    Observable<Result<String>> postPlayTimes(@Path("lessonId") String lessonId);

    /*2.3.9  课程详情 */
    @GET(V01 + "school/{schoolId}/course/details/{courseId}")
    Observable<Result<CourseDetailsRespModel>> getCourseDetails(@Path("schoolId") String schoolId, @Path("courseId") String courseId);

    /*其他接口*/

    /*3.1问答搜索列表(根据关键字搜索)*/
    @GET(V01 + "wenda/question/search/keywords")
    Observable<Result<List<SearchQuestionListRepModel>>> getSearchQuestionByKeywordsList(@Header("page") int page, @Header("size") int size, @Query("keywords") String keywords);

    /*1.问答搜索列表(感兴趣)*/
    @GET(V01 + "wenda/question/search/interest")
    Observable<Result<List<QAListRepModel>>> getInterestList(@Header("page") int page, @Header("size") int size);

    /*2.问答搜索列表(最新)*/
    @GET(V01 + "wenda/question/search/newest")
    Observable<Result<List<QAListRepModel>>> getNewestList(@Header("page") int page, @Header("size") int size);

    /*3.问答搜索列表(推荐)*/
    @GET(V01 + "wenda/question/search/recommend")
    Observable<Result<List<QAListRepModel>>> getRecommendList(@Header("page") int page, @Header("size") int size);

    /*8.问答搜索列表(悬赏)*/
    @GET(V01 + "wenda/question/search/reward")
    Observable<Result<List<QAListRepModel>>> getRewardList(@Header("page") int page, @Header("size") int size);

    /*14问答搜索(我收藏的)*/
    @GET(V01 + "wenda/question/search/favorite")
    Observable<Result<List<QuestionAcceptRepModel>>> getCollectionList(@Header("page") int page, @Header("size") int size);

    /*3.2问答搜索(热点问题)*/
    @GET(V01 + "wenda/question/search/recommend/yesterday/top/{num}")
    Observable<Result<List<QAListRepModel>>> getYesterdayRecommendList(@Path("num") Integer num);

    /*3.3问答(添加兴趣标签)*/
    @POST(V01 + "wenda/tags/{tag}")
    Observable<Result<String>> postInterestTag(@Path("tag") String tag);

    /*3.3问答(删除兴趣标签)*/
    @DELETE(V01 + "wenda/tags/{tag}")
    Observable<Result<String>> delectInterestTag(@Path("tag") String tag);

    /*3.3问答(发布)*/
    @Multipart
    @POST(V01 + "wenda/question")
    Observable<Result<CrtQuestionRepModel>> crtQuestion(@Part("crtQuestionReqModel") CrtQuestionReqModel reqModel, @PartMap HashMap<String, RequestBody> maps);

    /*3.3问答（回答列表）*/
    @GET(V01 + "wenda/answer/question/{id}")
    Observable<Result<List<AnswerListRepModel>>> getAnswerListResModel(@Path("id") String id, @Header("page") Integer page, @Header("size") Integer size, @Header("orderBy") String orderBy);

    /*3.4问题详情*/
    @GET(V01 + "user/question/info/{id}")
    Observable<Result<QuestionDetalisRepModel>> getQuestionDetalis(@Path("id") String id);

    /*3.4问题详情(收藏)*/
    @POST(V01 + "wenda/question/favorite/{id}")
    Observable<Result<String>> postCollection(@Path("id") String id);

    /*4.3问题详情(取消收藏)*/
    @DELETE(V01 + "wenda/question/favorite/{id}")
    Observable<Result<String>> delectCollection(@Path("id") String id);

    /*3.5回复(列表)*/
    @GET(V01 + "wenda/answer/{id}/comment")
    Observable<Result<List<ReplyListRepModel>>> getReplyListModel(@Path("id") String id, @Header("page") Integer page, @Header("size") Integer size);

    /*3.6问题详情(采纳最佳)*/
    @PUT(V01 + "wenda/answer/{answerId}/accept")
    Observable<Result<String>> putBestAnswer(@Path("answerId") String id);

    /*3.7问题详情(回答)*/
    @Multipart
    @POST(V01 + "wenda/answer/question/{id}")
    Observable<Result<String>> postAddAnswer(@Path("id") String id, @Part("answerReqModel") AnswerReqModel reqModel, @PartMap HashMap<String, RequestBody> maps);

    /*3.8问题编辑*/
    @Multipart
    @PUT(V01 + "wenda/question")
    Observable<Result<String>> putEditQuestion(@Part("updQuestionReqModel") UpdQuestionReqModel reqModel);

    /*3.9问题详情(点赞)*/
    @POST(V01 + "wenda/answer/{id}/praise")
    Observable<Result<String>> postZan(@Path("id") String id);

    /*3.9回答详情(回复)*/
    @POST(V01 + "wenda/answer/{id}/comment")
    Observable<Result<String>> postAllAnswerReply(@Path("id") String id, @Body AnswerCommentReqModel reqModel);

    /*3.9问题详情(取消点赞)*/
    @DELETE(V01 + "wenda/answer/{id}/praise")
    Observable<Result<String>> delecttZan(@Path("id") String id);

    /*4.我的提问、回答、关注等*/
    /*4.1获取用户问答信息*/
    @GET(V01 + "user/{username}/zone")
    Observable<Result<ZoneRepModel>> getZoneRepModel(@Path("username") String username);

    /*获取我的空间*/
    @GET(V02 + "user/my/zone")
    Observable<Result<MyZoneRespModel>> getMyZone();

    /*4.2 关注*/
    @POST(V01 + "user/{username}/follow")
    Observable<Result<String>> postFollow(@Path("username") String username);

    /*4.2 取消关注*/
    @DELETE(V01 + "user/{username}/follow")
    Observable<Result<String>> cancelFollow(@Path("username") String username);

    /*获取他人关注列表*/
    @GET(V01 + "user/{username}/follow/to")
    Observable<Result<List<FolllowFromRepModel>>> getFollowToModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.4 获取他人粉丝列表*/
    @GET(V01 + "user/{username}/follow/from")
    Observable<Result<List<FolllowFromRepModel>>> getFollowFromModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.5 获取用户精彩回答*/
    @GET(V01 + "wenda/answer/accepted/user/{username}")
    Observable<Result<List<QuestionAcceptRepModel>>> getAccpectModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.6 获取用户最新回答*/
    @GET(V01 + "wenda/answer/all/user/{username}")
    Observable<Result<List<QuestionAcceptRepModel>>> getAllAnswerModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.7 获取用户所有提问*/
    @GET(V01 + "wenda/{username}/question")
    Observable<Result<List<QuestionAcceptRepModel>>> getAllQuestionModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.18 获取用户待采纳问题*/
    @GET(V01 + "wenda/question/accept/waiting/{username}")
    Observable<Result<List<QuestionAcceptRepModel>>> getQuestionAcceptModel(@Path("username") String username, @Header("page") Integer page, @Header("size") Integer size);

    /*4.9 赞和收到被采纳*/
    /*4.9.1 赞*/
    @GET(V01 + "wenda/msg/praise")
    Observable<Result<List<PraiseAndAcceptedRespModel>>> getReceivePraiseList(@Header("page") Integer page, @Header("size") Integer size);

    /*4.9.2 采纳*/
    @GET(V01 + "wenda/msg/accepted")
    Observable<Result<List<PraiseAndAcceptedRespModel>>> getReceiveAcceptedList(@Header("page") Integer page, @Header("size") Integer size);

    /*4.10 回答和回复*/
    @GET(V01 + "wenda/msg/answerandreply")
    Observable<Result<List<AnswerandreplyModel>>> getAnswerandReply(@Header("page") Integer page, @Header("size") Integer size);

    /*4.12.2 获取 tag*/
    @GET(V01 + "wenda/tags")
    Observable<Result<List<TagRepModel>>> getTagModel();

    /* 妙招 */
    /*1.1 发布妙招*/
    @Multipart
    @POST(V01 + "miaozhao")
    Observable<Result<String>> postAddMiaoZhao(@Part("miaozhaoReqModel") AddMiaoZhaoReqModel reqModel, @PartMap HashMap<String, RequestBody> maps);

    /*5.1.3 获取妙招评论*/
    @GET(V01 + "miaozhao/{miaozhaoId}/comment")
    Observable<Result<List<FaXianCommentsRespModel>>> getMiaoZhaoComments(@Header("page") int page, @Header("size") int size,
                                                                           @Path("miaozhaoId") String miaozhaoId);

    /*5.1.2 获取妙招详情*/
    @GET(V01 + "miaozhao/{miaozhaoId}/details")
    Observable<Result<MiaoZhaoDetailsRespModel>> getMiaoZhaoDetails(@Path("miaozhaoId") String miaozhaoId);

    /*5.1.4 妙招评论*/
    @POST(V01 + "miaozhao/{miaozhaoId}/comment")
    Observable<Result<String>> postMiaoZhaoComment(@Path("miaozhaoId") String miaozhaoId, @Body MiaoZhaoCommentsReqModel miaoZhaoCommentsReqModel);

    /*5.1.5 点赞*/
    @POST(V01 + "comment/{commentId}/{type}/praise")
    Observable<Result<String>> postMiaoZhaoZan(@Path("commentId") String commentId, @Path("type") String type);

    /** 取消点赞
     */
    @DELETE(V01 + "comment/{commentId}/praise")
    Observable<Result<String>> delectMiaoZhaoZan(@Path("commentId") String commentId);



    /*5.2.2 获取妙招举报列表*/
    @GET(V01 + "miaozhao/report")
    Observable<Result<List<MiaoZhaoReportRespModel>>> getMiaoZhaoReportList();

    /**
     * 修改/删除妙招
     */
    @Multipart
    @POST(V01 + "miaozhao/update")
    Observable<Result<String>> updateMiaoZhao(@Part("miaozhaoReqModel") UpdateMiaoZhaoReqModel reqModel, @PartMap HashMap<String, RequestBody> maps);

    /*5.2.1 提交妙招举报*/
    @POST(V01 + "miaozhao/report")
    Observable<Result<String>> postMiaoZhaoReport(@Body MiaoZhaoReportReqModel reqModel);

    /*发现模块*/
    /*4.1发现搜索*/
    @GET(V01 + "faxian/search/{keywords}")
    Observable<Result<FaXianSearchModel>> getFaxianSearchMolel(@Path("keywords") String keywords);

    /*4.3获取热门妙招*/
    @GET(V01 + "yx/miaozhao/hot/{schoolId}/{roleType}")
    Observable<Result<List<HotRepModel>>> getHotList(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId, @Path("roleType") String roleType);

    /*4.4获取同城妙招*/
    @GET(V01 + "yx/miaozhao/city/{province}/{municipality}/{schoolId}/{roleType}")
    Observable<Result<List<HotRepModel>>> getTongChengList(@Header("page") int page, @Header("size") int size, @Path("province") String province,
                                                           @Path("municipality") String municipality, @Path("schoolId") String schoolId, @Path("roleType") String roleType);

    /*4.5获取我发布的妙招*/
    @GET(V01 + "user/my/miaozhao")
    Observable<Result<List<HotRepModel>>> getMyMiaoZhaoList(@Header("page") int page, @Header("size") int size);

    /*4.6获取我赞过的妙招*/
    @GET(V01 + "user/my/praised")
    Observable<Result<List<HotRepModel>>> getMyPraisedList(@Header("page") int page, @Header("size") int size);

    /*4.18获取我的评论*/
    @GET(V01 + "user/my/comment")
    Observable<Result<List<MyCommentListRespModel>>> getMyCommentList(@Header("page") int page, @Header("size") int size);

    /*4.19 知识列表*/
    @GET(V01 + "yx/knowledge/list/{schoolId}/{roleType}")
    Observable<Result<List<KnowledgeListRespModel>>> getKnowledgeList(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId, @Path("roleType") String roleType);

    /*4.19 今日知识*/
    @GET(V01 + "yx/knowledge/today/{schoolId}/{roleType}")
    Observable<Result<List<TodayZhishi>>> getTodayList(@Path("schoolId") String schoolId, @Path("roleType") String roleType);

    /*4.20 知识详情*/
    @GET(V01 + "yx/knowledge/{knowledgeId}/details")
    Observable<Result<KnowledgeDetailsRespModel>> getKnowledgeDetails(@Path("knowledgeId") String knowledgeId);

    /*4.20 知识详情页最新热门妙招*/
    @GET(V01 + "yx/miaozhao/hot/newest/{knowledgeId}")
    Observable<Result<List<HotRepModel>>> getHotMiaoZhaoList4Knowledge(@Path("knowledgeId") String knowledgeId);

    /*4.20 知识详情页所有妙招*/
    @GET(V01 + "yx/miaozhao/all/{knowledgeId}")
    Observable<Result<List<HotRepModel>>> getMiaoZhaoList4Knowledge(@Header("page") int page, @Header("size") int size, @Path("knowledgeId") String knowledgeId);

    /*4.20 知识详情页所有热门妙招*/
    @GET(V01 + "yx/miaozhao/hot/all/{knowledgeId}")
    Observable<Result<List<HotRepModel>>> getMoreHotMiaoZhaoList4Knowledge(@Header("page") int page, @Header("size") int size, @Path("knowledgeId") String knowledgeId);

    /*微信登录*/
    /*绑定微信*/
    @POST(V01 + "user/wx/bind")
    Observable<Result<WxBindRespModel>> bindWX(@Body WxBindModel wxBindModel);

    /**
     * Shares the path "v01/user/wx/bind/info" with postWXInfo below. Retrofit tells them apart
     * only by the GET versus POST annotation, so changing either verb would make the two methods
     * hit the same handler. This read variant sends no body and parses the reply into
     * WxBindInfoRespModel.
     */
    @GET(V01 + "user/wx/bind/info")
    Observable<Result<WxBindInfoRespModel>> getWXInfo();

    /**
     * POST counterpart of getWXInfo on the same path. It sends a WxBindInfoReqModel body, but its
     * reply is parsed into WxBindRespModel, the same type bindWX returns, not into the info model
     * the GET returns.
     */
    @POST(V01 + "user/wx/bind/info")
    Observable<Result<WxBindRespModel>> postWXInfo(@Body WxBindInfoReqModel reqModel);

    /*上传推送标签*/
    @POST(V01 + "yx/jpush/tags")
    Observable<Result<String>> postJPushTags(@Body JpushTagsReqModel jpushTagsReqModel);

    /*易喜话评论*/
    @GET(V02 + "yixihua/details/{yixihuaId}/comment")
    Observable<Result<List<FaXianCommentsRespModel>>> getYiXiHuaCommentsV2(@Header("page") int page, @Header("size") int size, @Path("yixihuaId") String yixihuaId);

    /*支付宝支付*/
    @POST(V01 + "yixihua/prepay")
    Observable<Result<String>> getPrepayId4ZFB(@Body WxPrepayModel reqModel);

    /*微信支付获取预支付信息*/
    @POST(V01 + "yixihua/prepay")
    Observable<Result<WxPrepayRespModel>> getPrepayId4WX(@Body WxPrepayModel reqModel);

    /**
     * The part name is a header-injection form: Retrofit writes Content-Disposition as form-data;
     * name="<value>", so this value closes the name quote early. The result is form-data;
     * name="file"; filename="pp.png", which gives the single image part both a field name and a
     * fixed file name. The part's content type comes from the RequestBody the caller builds, and
     * every upload here is sent under the name pp.png whatever the real file is.
     */
    @Multipart
    @POST(V01 + "user/background")
    Observable<Result<BackGround>> postBackground(@Part("file\"; filename=\"pp.png\"") RequestBody file);

    /*3.17修改性别*/
    @PUT(V01 + "user/gender")
    Observable<Result<String>> updateGender(@Body UpdateGenderReqModel reqModel);

    /*修改生日*/
    @PUT(V01 + "user/birthday")
    Observable<Result<String>> updateBirthday(@Body UpdateBirthdayReqModel reqModel);


    /*易喜话列表*/
    @GET(V01 + "yixihua/list")
    Observable<Result<List<YiXiHuaModel>>> getYiXiHuaList(@Header("page") int page, @Header("size") int size);

    /**
     * 易喜话列表
     */
    @GET(V02 + "yixihua/list/{schoolId}/{roleType}")
    Observable<Result<List<YixihuaListRespModel>>> getYiXiHuaListV2(@Header("page") int page, @Header("size") int size, @Path("schoolId") String schoolId, @Path("roleType") String roleType);


    /*易喜话首页最新*/
    @GET(V02 + "yixihua/newest/{schoolId}/{roleType}")
    Observable<Result<List<YiXiHuaNew>>> getYiXiHuaFoundList(@Path("schoolId") String schoolId, @Path("roleType") String roleType);

    /*易喜话信息*/
    @GET(V01 + "yixihua/info/{id}")
    Observable<Result<DetailListenRespModel>> getDetailListen(@Path("id") String id);

    /**
     * V02 details endpoint, resolved as for example "v02/yixihua/details/42" for id "42". Its
     * comment list lives one segment deeper under the same V02 prefix (getYiXiHuaCommentsV2),
     * while posting a comment uses "v02/yixihua/{id}/comment" without the details segment. Path
     * values are URL-encoded by Retrofit, so an id containing a slash becomes %2F instead of
     * adding a segment.
     */
    @GET(V02 + "yixihua/details/{yixihuaId}")
    Observable<Result<YixihuaDetailsRespModel>> getYiXiHuaDetailsV2(@Path("yixihuaId") String yixihuaId);

    /*易喜话评论*/
    @POST(V02 + "yixihua/{yixihuaId}/comment")
    Observable<Result<String>> postYixihuaComment(@Path("yixihuaId") String yixihuaId, @Body YixihuaCommentsReqModel yixihuaCommentsReqModel);

    /*教材教辅*/
    /*7.2 获取教材教辅列表 拓展阅读*/
    @GET(V01 + "yx/educationbook/list/secondmenu/{secondId}")
    Observable<Result<List<EducationBookRespModel>>> getEducationList(@Header("page") Integer page, @Header("size") Integer size, @Path("secondId") String typeId);
    /*获取前若干条教材教辅*/
    @GET(V01 + "yx/educationbook/list/top/{num}")
    Observable<Result<List<EducationBookRespModel>>> getEducationTopList(@Path("num") Integer num);
    /*健康与安全*/
    /**
     * 获取健康与安全列表
     *
     * @param type 类型
     */
    @GET(V01 + "yx/healthandsafety/type/{typeId}")
    Observable<Result<List<HealthAndSafetyRespModel>>> getHealthAndSafetyList(@Header("page") Integer page, @Header("size") Integer size, @Path("typeId") String type);




    /*广告*/
    /*启动页广告*/
    @GET(V01 + "yx/appad/splash")
    Observable<Result<AdvertDataModel>> getAdvertData();

    /*获取广告*/
    @GET(V01 + "yx/appad")
    Observable<Result<List<AppADRespModel>>> getAppAD();

    /**
     * Overload of getAppAD on the same GET path. Java picks the version by argument count. This
     * one adds the paging headers, for example page 1 and size 20 are sent as "page: 1" and "size:
     * 20". The no-argument version sends neither header, leaving paging to the server's handling
     * when the headers are absent.
     */
    @GET(V01 + "yx/appad")
    Observable<Result<List<AppADRespModel>>> getAppAD(@Header("page") int page, @Header("size") int size);

    /**
     * Takes no parameters and parses the reply into a single SpearkerTeacherModel, not a list. It
     * is the only lecturer endpoint here that does not page.
     */
    @GET(V01 + "yixihua/lecturer/count")
    Observable<Result<SpearkerTeacherModel>> getSpeakerTeacherNum();

    /**
     * Returns the same List<AppModulesRespModel> shape as getYxAppModules below, but from the
     * "school/" path instead of "yx/". A caller can render either list with the same code, yet the
     * two are separate requests with no shared parameters.
     */
    @GET(V01 + "school/appmodules")
    Observable<Result<List<AppModulesRespModel>>> getSchoolAppModules();

    /**
     * Counterpart of getSchoolAppModules under the "yx/" path, with the same reply type. Neither
     * method takes a school id or role, unlike most "yx/" list endpoints in this interface, which
     * carry schoolId and roleType as path segments.
     */
    @GET(V01 + "yx/appmodules")
    Observable<Result<List<AppModulesRespModel>>> getYxAppModules();

    /**
     * Paged lecturer list using the "page" and "size" headers as primitive ints. A value must
     * always be supplied. That differs from the Integer-typed paging headers elsewhere, where a
     * null value makes Retrofit leave the header out entirely.
     */
    @GET(V01 + "yixihua/lecturer/list ")
    Observable<Result<List<SearchSpeakTeacherModel>>> getMingShiList(@Header("page") int page, @Header("size") int size);

    /*在线听课-拓展阅读*/
    /*7.1 获取拓展阅读菜单*/
    @GET(V01 + "yx/educationbook/menu/first")
    Observable<Result<List<EducationBookMenuRespModel>>> getEducationBookFirstMenu();
    /*7.1.2 根据ID获取拓展阅读菜单*/
    @GET(V01 + "yx/educationbook/menu/first/{firstId}/second")
    Observable<Result<List<EducationBookMenuRespModel>>> getEducationBookSecondMenu(@Path("firstId") String firstId);

    /*查询易喜话搜索框中的内容*/
    @GET(V01 + "yixihua/search/content/{keywords}")
    Observable<Result<List<SearchContentModel>>> getSearchContent(@Header("page") int page, @Header("size") int size, @Path("keywords") String keywords);

    /*查询易喜话搜索框中的内容和讲者*/
    @GET(V01 + "yixihua/search/{keywords}")
    Observable<Result<SearchContentAndContentModel>> getSpeakTeacherAndContent(@Path("keywords") String keywords);

    /*查询搜索框中的讲者*/
    @GET(V01 + "yixihua/search/speaker/{keywords}")
    Observable<Result<List<SearchSpeakTeacherModel>>> getSearchSpeakTeacher(@Header("page") int page, @Header("size") int size, @Path("keywords") String keywords);

    /*易喜话--成为讲师*/
    @POST(V01 + "yixihua/lecturer/join")
    Observable<Result<String>> postJoinTeacher(@Body YixihuaLecturerJoinReqModel yixihuaLecturerJoinReqModel);

    /*获取易喜话标签*/
    @GET(V01 + "yixihua/tag")
    Observable<Result<List<ChooseStyleModel>>> getChooseStyle();

    /*易喜话评价列表*/
    @GET(V01 + "yixihua/evaluation/list/{id}")
    Observable<Result<List<AllReviewsModel>>> getAllreviews(@Header("page") int page, @Header("size") int size, @Path("id") String id);

    /*易喜话--提交评价*/
    @POST(V01 + "yixihua/evaluation")
    Observable<Result<String>> postEvaluation(@Body YixihuaEvaluationReqModel yixihuaEvaluationReqModel);

    /*易喜话--提交易喜话反馈*/
    @POST(V02 + "yixihua/feedback/send")
    Observable<Result<String>> postYixihuaFbSend(@Body YixihuaFbSendReqModel yixihuaFbSendReqModel);

    /*易喜话--提交听后反馈*/
    @POST(V02 + "yixihua/feedback/listen")
    Observable<Result<String>> postYixihuaFbListen(@Body YixihuaFbListenReqModel yixihuaFbListenReqModel);
    /**
     * 讲者简介
     */
    @GET(V01 + "yixihua/lecturer/info/{id}")
    Observable<Result<DetailSpeakerRespModel>> getDetailSpeaker(@Path("id") String id);

    /**
     * 获取文章收藏列表
     */
    @GET(V01 + "user/article/favorite/")
    Observable<Result<List<ArticleModel>>> getArticleList(@Header("page") int page, @Header("size") int size);

    /**
     * Paged purchase history using primitive int headers, so both "page" and "size" are always
     * sent. Like the other "user/my/..." endpoints it takes no user identifier in its signature.
     */
    @GET(V01 + "user/my/yixihua/bought")
    Observable<Result<List<BuyHistory>>> getBuyHistory(@Header("page") int page , @Header("size") int size);

    /**
     * Sends no path, query, header or body values of its own, and the payload is a plain String
     * inside Result. Callers receive the text exactly as the server returns it, with no model
     * parsing.
     */
    @GET(V01 + "duiba/auto/login/url")
    Observable<Result<String>> getDuiBaUrl();
}
