/*
 * Declares the client side of an HTTP API as a Retrofit interface. Each abstract method pairs an
 * HTTP verb and a relative path with parameter annotations, and Retrofit generates the code that
 * builds and sends the request. Paths are assembled at compile time from the module prefixes YW
 * and YX plus a version segment. That segment is either one of the V01 to V04 constants or a
 * literal such as "v555/" or "v620/". Arguments enter the request as path segments, query
 * parameters, bodies, multipart parts, or the page and size headers used by paged lists. Every
 * method returns an RxJava 1 Observable, so nothing is sent until it is subscribed, and the
 * interface holds no state beyond its string constants.
 */
package com.rennomex.yunxiao.Api.net.hrbapi;

import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.ResultMessageEntity;
import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.db.bean.AppPrepayModel;
import com.rennomex.yunxiao.db.beannew.AddClassMomentsReqModel;
import com.rennomex.yunxiao.db.beannew.AddClassNoticeReqModel;
import com.rennomex.yunxiao.db.beannew.AddCommentReqModel;
import com.rennomex.yunxiao.db.beannew.AddPraiseReqModel;
import com.rennomex.yunxiao.db.beannew.AddSchoolNoticeReqModel;
import com.rennomex.yunxiao.db.beannew.AppAuthChenJianRespModel;
import com.rennomex.yunxiao.db.beannew.AppAuthPubRespModel;
import com.rennomex.yunxiao.db.beannew.AppVersionRespModel;
import com.rennomex.yunxiao.db.beannew.AttToClassReqModel;
import com.rennomex.yunxiao.db.beannew.AttendanceCheckClassIdRespModel;
import com.rennomex.yunxiao.db.beannew.BanJiQuan;
import com.rennomex.yunxiao.db.beannew.ChangePassRepWork;
import com.rennomex.yunxiao.db.beannew.CheckWorkAttendanceReqModel;
import com.rennomex.yunxiao.db.beannew.CheckWorkAttendanceRespModel;
import com.rennomex.yunxiao.db.beannew.ChildInfoModel;
import com.rennomex.yunxiao.db.beannew.ChildInfoRespModel;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassHomeWorkListRespModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdReqModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdRespModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4TeacherRespModel;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.beannew.CoordinateselectRespModel;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiReqModel;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiRespModel;
import com.rennomex.yunxiao.db.beannew.CuoTiRespModel;
import com.rennomex.yunxiao.db.beannew.EditGroupMembersRespModel;
import com.rennomex.yunxiao.db.beannew.EditeGroupRepModel;
import com.rennomex.yunxiao.db.beannew.EducationNoticeRespModel;
import com.rennomex.yunxiao.db.beannew.GroupManagementRespModel;
import com.rennomex.yunxiao.db.beannew.HelpReqModel;
import com.rennomex.yunxiao.db.beannew.HistoryNumTeacherSignInRespModel;
import com.rennomex.yunxiao.db.beannew.HistoryTeacherSignInRespModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkFenXirespModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonReqModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonRespModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkReqModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkTeacherRespModel;
import com.rennomex.yunxiao.db.beannew.IssuedNoticeRespModel;
import com.rennomex.yunxiao.db.beannew.MessageRespModelinFo;
import com.rennomex.yunxiao.db.beannew.MessageRespModels;
import com.rennomex.yunxiao.db.beannew.MessageRespMolerlss;
import com.rennomex.yunxiao.db.beannew.MyChildModel;
import com.rennomex.yunxiao.db.beannew.MyTeacherSignInInformationRespModel;
import com.rennomex.yunxiao.db.beannew.NewRealNameReqModel;
import com.rennomex.yunxiao.db.beannew.NewShenfenReqModel;
import com.rennomex.yunxiao.db.beannew.NoticeDetailsReqModel;
import com.rennomex.yunxiao.db.beannew.NoticeDetailsRespModel;
import com.rennomex.yunxiao.db.beannew.OrderNoRespModel;
import com.rennomex.yunxiao.db.beannew.PersonalInformationRespModel;
import com.rennomex.yunxiao.db.beannew.PiYueHomeWorkReqModel;
import com.rennomex.yunxiao.db.beannew.PiYueHomeWorkRespModel;
import com.rennomex.yunxiao.db.beannew.PlanEndRespModel;
import com.rennomex.yunxiao.db.beannew.PlanEndRespReqModel;
import com.rennomex.yunxiao.db.beannew.PlanXiangqingReqModel;
import com.rennomex.yunxiao.db.beannew.PlanXiangqingRespModel;
import com.rennomex.yunxiao.db.beannew.SaveImage4ClassMomentsReqModel;
import com.rennomex.yunxiao.db.beannew.SchoolNoticeRespModel;
import com.rennomex.yunxiao.db.beannew.ScoreModel;
import com.rennomex.yunxiao.db.beannew.SeeHomeWorkRsepModel;
import com.rennomex.yunxiao.db.beannew.SendCourseToClassMoentsModel;
import com.rennomex.yunxiao.db.beannew.SmalltasksRespModel;
import com.rennomex.yunxiao.db.beannew.StuHistoryListRespModel;
import com.rennomex.yunxiao.db.beannew.StuHistoryRespModel;
import com.rennomex.yunxiao.db.beannew.StudentDaoSchoolRespModel;
import com.rennomex.yunxiao.db.beannew.StudentHistoryRespModel;
import com.rennomex.yunxiao.db.beannew.StudentToSchoolReqModel;
import com.rennomex.yunxiao.db.beannew.StudentToSchoolReqModel2;
import com.rennomex.yunxiao.db.beannew.StuentAttstatRepModel;
import com.rennomex.yunxiao.db.beannew.SutdentAttRepModel;
import com.rennomex.yunxiao.db.beannew.SutdnetAttstatRespModel;
import com.rennomex.yunxiao.db.beannew.TeacherGuanLianModel;
import com.rennomex.yunxiao.db.beannew.TeacherSignInRespModel;
import com.rennomex.yunxiao.db.beannew.UserDetailsRespModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.beannew.WeekCookBookRespModel;
import com.rennomex.yunxiao.db.beannew.YuBiYuChongZhiRespModel;
import com.rennomex.yunxiao.db.beannew.YuBiYuERespModel;
import com.rennomex.yunxiao.db.beannew.YuQiListRespModel;
import com.rennomex.yunxiao.db.beannew.YunBiReqModel;
import com.rennomex.yunxiao.db.beannew.YunOderRespModel;
import com.rennomex.yunxiao.db.beannew.YxyTifenbaoPlanCrtControllerReqModel;
import com.rennomex.yunxiao.db.beannew.subjectNamelstList;
import com.rennomex.yunxiao.model.AddClassSubjectInfoModel;
import com.rennomex.yunxiao.model.AdmInfoModel;
import com.rennomex.yunxiao.model.AppMenuModel;
import com.rennomex.yunxiao.model.AppNewTeaListModel;
import com.rennomex.yunxiao.model.BaseSettingResModel;
import com.rennomex.yunxiao.model.BaseSettingRespModel;
import com.rennomex.yunxiao.model.ChapterCommonModel;
import com.rennomex.yunxiao.model.ChapterRespModel;
import com.rennomex.yunxiao.model.ChapterResultModel;
import com.rennomex.yunxiao.model.CheckStatusResModel;
import com.rennomex.yunxiao.model.ChengjiDanRespModel;
import com.rennomex.yunxiao.model.ChildIdListModel;
import com.rennomex.yunxiao.model.ChildIdListResModel;
import com.rennomex.yunxiao.model.ChongZhiJL;
import com.rennomex.yunxiao.model.ClassInfoModel;
import com.rennomex.yunxiao.model.ClassInfoNewReqModel;
import com.rennomex.yunxiao.model.ClassInfoNewRespModel;
import com.rennomex.yunxiao.model.ClassRespModel;
import com.rennomex.yunxiao.model.ClassResultModel;
import com.rennomex.yunxiao.model.ClassSubjectInfoReqModel;
import com.rennomex.yunxiao.model.ClassSubjectInfoRespModel;
import com.rennomex.yunxiao.model.DailyTasksModel;
import com.rennomex.yunxiao.model.DeleteClassNoticeModel;
import com.rennomex.yunxiao.model.DeleteMyRelationedModel;
import com.rennomex.yunxiao.model.DeleteMyRelationingModel;
import com.rennomex.yunxiao.model.DeleteWorkModel;
import com.rennomex.yunxiao.model.DutiesIdModel;
import com.rennomex.yunxiao.model.EditionRespModel;
import com.rennomex.yunxiao.model.EndPageResModel;
import com.rennomex.yunxiao.model.ErrorfenXiModel;
import com.rennomex.yunxiao.model.ExerciseListResModel;
import com.rennomex.yunxiao.model.FindJobsDetail;
import com.rennomex.yunxiao.model.FindKnowledgeReqModel;
import com.rennomex.yunxiao.model.FindKnowledgeRespModel;
import com.rennomex.yunxiao.model.FindQuesReqModel;
import com.rennomex.yunxiao.model.FindQuesRespModel;
import com.rennomex.yunxiao.model.FinishRateResModel;
import com.rennomex.yunxiao.model.ForgetPassWordModel;
import com.rennomex.yunxiao.model.ForgetPwdNew;
import com.rennomex.yunxiao.model.GoingPageModel;
import com.rennomex.yunxiao.model.GoingPageResModel;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.InputScoreReqModel;
import com.rennomex.yunxiao.model.InputScoreResModel;
import com.rennomex.yunxiao.model.IntelligentTestReqModel;
import com.rennomex.yunxiao.model.IntelligentTestRespModel;
import com.rennomex.yunxiao.model.JudgeExerciseReqModel;
import com.rennomex.yunxiao.model.JudgeExerciseResModel;
import com.rennomex.yunxiao.model.KeChengListModel;
import com.rennomex.yunxiao.model.KeChengShowModel;
import com.rennomex.yunxiao.model.KeChengSowingModel;
import com.rennomex.yunxiao.model.KeChengUrlReqModel;
import com.rennomex.yunxiao.model.KeChengUrlRespModel;
import com.rennomex.yunxiao.model.KeChengXiangQingReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingRespModel;
import com.rennomex.yunxiao.model.KnowDetailRepModel;
import com.rennomex.yunxiao.model.KnowDetailResModel;
import com.rennomex.yunxiao.model.KnowPointRespModel;
import com.rennomex.yunxiao.model.KnowsContentResModel;
import com.rennomex.yunxiao.model.KnowsContentRespModel;
import com.rennomex.yunxiao.model.Login4hrbReqModel;
import com.rennomex.yunxiao.model.Login4hrbRespModel;
import com.rennomex.yunxiao.model.MessageEntity;
import com.rennomex.yunxiao.model.ModifyClassSubjectInfoModel;
import com.rennomex.yunxiao.model.MyRelationResModel;
import com.rennomex.yunxiao.model.NewGInfoReqModel;
import com.rennomex.yunxiao.model.NewTInfoReqModel;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.model.ParentInfoCodeModel;
import com.rennomex.yunxiao.model.ParentInfoModel;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.model.PlanDataResModel;
import com.rennomex.yunxiao.model.RecordRespModel;
import com.rennomex.yunxiao.model.RecordResultModel;
import com.rennomex.yunxiao.model.RefreshDataRespModel;
import com.rennomex.yunxiao.model.RefreshJwtStatusModel;
import com.rennomex.yunxiao.model.RefreshReqModel;
import com.rennomex.yunxiao.model.RegisterRespModel;
import com.rennomex.yunxiao.model.RegisterResultModel;
import com.rennomex.yunxiao.model.RegosterCodeModel;
import com.rennomex.yunxiao.model.RegosterCodeReqModel;
import com.rennomex.yunxiao.model.RegosterModel;
import com.rennomex.yunxiao.model.RegosterReqModel;
import com.rennomex.yunxiao.model.ReportReqModel;
import com.rennomex.yunxiao.model.ReviewReqModel;
import com.rennomex.yunxiao.model.ReviewRespModel;
import com.rennomex.yunxiao.model.SaoMaReqModel;
import com.rennomex.yunxiao.model.SchoolTypeModel;
import com.rennomex.yunxiao.model.SearchSchoolInfoModel;
import com.rennomex.yunxiao.model.ShareMomentsModel;
import com.rennomex.yunxiao.model.ShenHeModel;
import com.rennomex.yunxiao.model.StAssignRespModel;
import com.rennomex.yunxiao.model.StageRespModel;
import com.rennomex.yunxiao.model.StudentparentIdModel;
import com.rennomex.yunxiao.model.SubjectResultModel;
import com.rennomex.yunxiao.model.SubjectinfoModel;
import com.rennomex.yunxiao.model.TeacherActRespModel;
import com.rennomex.yunxiao.model.TeacherInfoModel;
import com.rennomex.yunxiao.model.TestListRespModel;
import com.rennomex.yunxiao.model.TestListResultModel;
import com.rennomex.yunxiao.model.ToDayReqmodel;
import com.rennomex.yunxiao.model.TodayHomeWorkRespModel;
import com.rennomex.yunxiao.model.TongbuKeChengListReqModel;
import com.rennomex.yunxiao.model.TongbuRespModel;
import com.rennomex.yunxiao.model.TongbuTopReq;
import com.rennomex.yunxiao.model.TopicOrderVReqModel;
import com.rennomex.yunxiao.model.TopicOrderVRespModel;
import com.rennomex.yunxiao.model.TopicTypeRespModel;
import com.rennomex.yunxiao.model.TzAssignRespModel;
import com.rennomex.yunxiao.model.UploadVideoModel;
import com.rennomex.yunxiao.model.VideoCountResModel;
import com.rennomex.yunxiao.model.VideoListResModel;
import com.rennomex.yunxiao.model.WorkDetailResModel;
import com.rennomex.yunxiao.model.WorkUpStatusModel;
import com.rennomex.yunxiao.model.WxPrepayRespModel;
import com.rennomex.yunxiao.model.XIeyiModel;
import com.rennomex.yunxiao.model.XIeyiModelResp;
import com.rennomex.yunxiao.model.XiaoBenListModel;
import com.rennomex.yunxiao.model.XiaoBenListReqModel;
import com.rennomex.yunxiao.model.XiaoBenReqModel;
import com.rennomex.yunxiao.model.XiaoBenRespModel;
import com.rennomex.yunxiao.model.XiaoFeijiluRespModel;
import com.rennomex.yunxiao.model.XieyiUpdataResp;
import com.rennomex.yunxiao.model.ZhuanTiKeChengListReqModel;
import com.rennomex.yunxiao.model.ZhuanTiReqModel;
import com.rennomex.yunxiao.model.ZhuanTiRespModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * Retrofit implements this interface through a dynamic proxy, so every method must stay abstract
 * and carry exactly one HTTP method annotation. The string fields are implicitly public static
 * final compile-time constants, which is what lets them be concatenated inside annotation values;
 * a computed value there would not compile. Paths have no leading slash, so they resolve relative
 * to the base URL's path. For example, YX + V01 + "auth/identities" becomes
 * "api_app_yx/v01/auth/identities". Some pairs, such as the two prepay calls, share one URL and
 * body type and differ only in the type the response is parsed into.
 */
public interface YxApi4Hrb {
    //版本号v01
    String V01 = "v01/";

    //版本号v02
    String V02 = "v02/";

    //版本号v03
    String V03 = "v03/";

    //版本号v04
    String V04 = "v04/";

    //模块名 YW
    String YW = "api_app_yw/";

    //模块名 YX
    String YX = "api_app_yx/";

    //注册
    @POST(YX + V02 + "auth/regoster/code")
    Observable<MessageEntity> getAppNewRegosterCode(@Body RegosterCodeReqModel model);

    //老注册
    @POST(YX + V01 + "auth/password/mobile/updatecode")
    Observable<MessageEntity> forgetAppNewRegosterCode(@Body RegosterCodeReqModel model);

    //老注册新密码
    @POST(YX + V01 + "auth/password")
    Observable<MessageEntity> forgetNewPwd(@Body ForgetPwdNew forgetPwdNew);

    //注册下一步
    @POST(YX + V03 + "auth/regoster")
    Observable<RegosterModel> postAppNewRegoster(@Body RegosterReqModel model);

    //保存家长信息
    @POST(YX + V04 + "auth/relation/ginfo")
    Observable<MessageEntity> putAppNewParInfo(@Body ParentInfoModel model);

    //保存家长信息
    @POST(YX + "v05/auth/relation/ginfo")
    Observable<MessageEntity> putAppNewParCodeInfo(@Body ParentInfoCodeModel model);

    //获取年级班级
    @GET(YX + "v555/auth/relation/classinfo/{schoolId}")
    Observable<ClassInfoModel> getAppNewClassInfo(@Path("schoolId") String schoolId);

    //年级班级信息
    @POST(YX + "manage/tec/regulate/tec/class/list")
    Observable<List<AppNewTeaListModel>> getAppNewYeaList();

    //保存老师信息
    @POST(YW + "personal/relate/applynew/teacher/crt")
    Observable<MessageEntity> putAppNewTeaInfo(@Body TeacherInfoModel model);

    //老师关联列表
    @GET(YX + "personal/relate/applynew/teacher/association/{status}")
    Observable<List<TeacherGuanLianModel>> postTeacherGuLi(@Path("status") int status);

    //删除老师关联
    @DELETE(YX + "personal/relate/applynew/teacher/deleteAssociation/{schoolId}/{status}/{uuid}")
    Observable<ResultMessageEntity> DelGuanLin(@Path("schoolId") String schoolId, @Path("status") int status,
                                               @Path("uuid") String uuid);

    //老师关联的班级列表
    @GET(YX + "v555/auth/apply/class/list/{schoolId}/{subject}")
    Observable<ClassInfoModel> getAppNewClassList(@Path("schoolId") String schoolId, @Path("subject") String subject);

    //班级
    @POST(YX + "v555/tec/teaching/homework/find/classlist")
    Observable<List<ClassResultModel>> getClassList(@Body ClassRespModel classRespModel);

    //学科
    @POST(YX + V01 + "tec/teaching/homework/find/subject")
    Observable<SubjectResultModel> getStage(@Body StageRespModel stageRespModel);

    //老师学科信息
    @GET(YX + V01 + "auth/relation/subjectinfo/{schoolId}")
    Observable<List<SubjectinfoModel>> getAppNewSubjectInfo(@Path("schoolId") String schoolId);

    //搜索学校名称
    @GET(YX + V04 + "auth/relation/search/name/{keywords}/{type}/{userid}")
    Observable<ResultPageEntity<List<SearchSchoolInfoModel>>> searchAppNewSchoolName(
            @Path("keywords") String keywords, @Path("type") String type, @Path("userid") String userId, @Header("page") int page, @Header("size") int size);

    //搜索地域
    @GET(YX + V01 + "auth/relation/searchscl/{areaname}/{type}")
    Observable<ResultPageEntity<List<SearchSchoolInfoModel>>> searchAppNewSchoolInfo(
            @Path("areaname") String areaname, @Path("type") String type, @Header("page") int page, @Header("size") int size);

    //获取相关人员(仅已审核)
    @GET(YX + V01 + "auth/relation/listed")
    Observable<List<MyRelationResModel>> getAppNewMyRelationed();

    //相关人员id(仅审核中)
    @GET(YX + V01 + "auth/relation/listing")
    Observable<List<MyRelationResModel>> getAppNewMyRelationing();

    //删除相关人员(仅已审核)
    @POST(YX + V01 + "auth/relation/apply")
    Observable<RegosterCodeModel> postAppNewRelationedInfo(@Body DeleteMyRelationedModel model);

    //删除相关人员(仅审核中)
    @POST(YX + V01 + "auth/relation/applying")
    Observable<RegosterCodeModel> postAppNewRelationingInfo(@Body DeleteMyRelationingModel model);

    //家长个人信息
    @POST(YX + V01 + "auth/relation/ginfo")
    Observable<RegosterCodeModel> postAppNewGInfo(@Body NewGInfoReqModel newGInfoReqModel);

    //老师个人信息
    @POST(YX + V01 + "auth/relation/tinfo")
    Observable<RegosterCodeModel> postAppNewTInfo(@Body NewTInfoReqModel newTInfoReqModel);

    //修改真实姓名
    @POST(YX + V01 + "auth/relation/upusername")
    Observable<MessageRespModelinFo> postRealname(@Body NewRealNameReqModel newRealNameReqModel);

    //修改身份证号
    @POST(YX + V01 + "auth/relation/upidcard")
    Observable<MessageRespModelinFo> postupidcard(@Body NewShenfenReqModel newShenfenReqModel);

    //扫码
    @POST(YX + V01 + "auth/saoma")
    Observable<RegosterCodeModel> postSaoMa(@Body SaoMaReqModel saoMaReqModel);

    //我的孩子信息
    @GET(YX + V01 + "auth/relation/mychild/{stuid}")
    Observable<MyChildModel> getMyChildInfo(@Path("stuid") String stuId);

    //删除孩子
    @DELETE(YX + V01 + "auth/relation/deletechildren/{studentid}")
    Observable<ResultMessageEntity> DelChidld(@Path("studentid") String studentId);

    /**
     * Takes no arguments and sends a GET to "api_app_yx/v01/auth/identities" relative to the base
     * URL. The response body is handed to the configured converter and read as a List of
     * UserNewRespModel. As with every method here, the request only goes out once the returned
     * Observable is subscribed, and subscribing a second time sends a second request rather than
     * replaying the first result.
     */
    @GET(YX + V01 + "auth/identities")
    Observable<List<UserNewRespModel>> getUserNew();

    /**
     * Same shape as getUserNew but under the "tea/" segment: a parameterless GET to
     * "api_app_yx/v01/tea/allteacher" whose response becomes a List of ContactNewRespModel. Unlike
     * the two classId lookups that follow, it puts no filter in the URL, so which entries come
     * back is decided entirely by the server. ContactNewRespModel is also the element type of
     * searchContact and of both class lookups, so a change to that model affects all of these
     * calls at once.
     */
    @GET(YX + V01 + "tea/allteacher")
    Observable<List<ContactNewRespModel>> getAllTeacher();

    /**
     * Substitutes classId into the last path segment, so classId "c1" produces GET
     * "api_app_yx/v01/tea/allparents/c1". Retrofit percent-encodes the value because the Path
     * annotation is not marked encoded. A value containing "/" therefore becomes "%2F" and stays
     * one segment instead of changing the route. A null classId makes Retrofit throw
     * IllegalArgumentException while building the request, so nothing is sent. An empty string
     * leaves the path ending in "allparents/", which is a different URL.
     */
    @GET(YX + V01 + "tea/allparents/{classId}")
    Observable<List<ContactNewRespModel>> getParentByClassId(@Path("classId") String classId);

    /**
     * Mirrors getParentByClassId under "par/" instead of "tea/", so classId "c1" gives
     * "api_app_yx/v01/par/allteacher/c1". Both methods return a List of ContactNewRespModel, so
     * both responses are parsed the same way; only the path prefix and leaf name differ on the
     * wire. The same rules for classId apply: null fails before sending, and reserved characters
     * are percent-encoded within a single segment.
     */
    @GET(YX + V01 + "par/allteacher/{classId}")
    Observable<List<ContactNewRespModel>> getTeacherByClassId(@Path("classId") String classId);

    //老师签到
    @POST(YW + V01 + "tea/attendance/page")
    Observable<MessageRespModel> postTeacherSignIn();

    //老师签到2
    @POST(YW + V02 + "tea/attendance/page")
    Observable<TeacherSignInRespModel> postTeacherSignInV02();

    //16班级通知，家长端列表
    @POST(YW + V01 + "parent/classnotice/list")
    Observable<PageModel<List<ClassNotice4ParentRespModel>>> getClassNoticeList4Parent(
            @Header("page") int page,
            @Header("size") int size,
            @Body ClassNotice4ParentReqModel model);

    //16班级通知，家长端详情
    @POST(YW + V01 + "par/classnotice/read")
    Observable<NoticeDetailsRespModel> getClassNoticeDetails4Parent(@Body NoticeDetailsReqModel model);

    //16班级通知，家长端删除
    @POST(YW + V01 + "tea/classnotice/del")
    Observable<MessageRespModel> delClassNoticeDetails4Parent(@Body DeleteClassNoticeModel model);

    //16班级通知，老师端列表
    @GET(YW + V01 + "tea/classnotice/list/{classId}")
    Observable<PageModel<List<ClassNotice4TeacherRespModel>>> getClassNoticeList4Teacher(
            @Header("page") int page,
            @Header("size") int size,
            @Path("classId") String classId);

    //班级通知,老师端发件列表
    @GET(YW + V01 + "tea/classnotice/beensend/{classId}")
    Observable<PageModel<List<ClassNotice4TeacherRespModel>>> getClassNoticeList4TeacherBeenSent(
            @Header("page") int page,
            @Header("size") int size,
            @Path("classId") String classId);

    //班级通知,老师端详情
    @GET(YW + V01 + "tea/classnotice/read/{msgid}")
    Observable<NoticeDetailsRespModel> getClassNoticeDetails4Teacher(@Path("msgid") String msgId);

    //16班级通知，老师端发送班级通知
    @Multipart
    @POST(YW + V01 + "tea/classnotice/send")
    Observable<MessageRespModel> postSendClassNotice(@Part("reqModel") AddClassNoticeReqModel addClassNoticeReqModel,
                                                     @PartMap HashMap<String, RequestBody> partMap);

    //16班级通知，老师端发送班级通知 2
    @Multipart
    @POST(YW + "v555/tea/classnotice/send")
    Observable<MessageRespModel> postSendClassNoticeV02(@Part("reqModel") AddClassNoticeReqModel addClassNoticeReqModel,
                                                        @PartMap HashMap<String, RequestBody> partMap);

    //校园通知已发列表
    @GET((YW + V01 + "tea/innernotice/beenlist"))
    Observable<PageModel<List<IssuedNoticeRespModel>>> getIssuedNoticeList(
            @Header("page") int page,
            @Header("size") int size
    );

    //发件列表新闻搜索
    @GET(YW + V01 + "tea/innernotice/beensearch/{keyword} ")
    Observable<PageModel<List<IssuedNoticeRespModel>>> getIssuedSearchSchoolNotice(
            @Header("page") int page,
            @Header("size") int size,
            @Path("keyword") String keyword
    );

    //发件列表通知详情
    @GET(YW + V01 + "tea/innernotice/read/{msgid}")
    Observable<NoticeDetailsRespModel> getIssuerNoticeDetails(@Path("msgid") String msgId);

    //发送学校通知
    @Multipart
    @POST(YW + V01 + "tea/innernotice/send")
    Observable<MessageRespModel> postSendSchoolNotice(@Part("reqModel") AddSchoolNoticeReqModel addSchoolNoticeReqModel,
                                                      @PartMap HashMap<String, RequestBody> partMap);

    //提分宝计划首次
    @POST(YW + "v620/tifenbao/plan/first")
    Observable<MessageEntity> getPlanFirst(@Body ChildIdListModel model);

    //提分宝计划侧边
    @POST(YW + "v620/tifenbao/plan/side")
    Observable<ChildIdListResModel> getPlanSlide(@Body ChildIdListModel model);

    //提分宝计划数据
    @POST(YW + "v620/tifenbao/plan/data")
    Observable<PlanDataResModel> getPlanData(@Body ChildIdListModel model);

    //老师查询班级考勤
    @POST(YW + V01 + "attendance/toclassselect")
    Observable<List<AttendanceCheckClassIdRespModel>> getTeacherCheck(
            @Body ClassIdGetStudentIdRespModel model
    );

    //老师提交班级考勤
    @POST(YW + V01 + "attendance/toclass")
    Observable<MessageRespModel> postAttToClass(
            @Body AttToClassReqModel model
    );

    //登录
    @POST(YX + V04 + "auth/login")
    Observable<Login4hrbRespModel> loginV4(@Body Login4hrbReqModel model);

    //刷新jwt
    @POST(YX + V02 + "basic/refresh")
    Observable<RefreshDataRespModel> refreshData(@Body RefreshReqModel model);

    //微信预支付
    @POST(YX + V02 + "basic/app/prepay2018")
    Observable<Result<WxPrepayRespModel>> postAppWxPrepay(@Body AppPrepayModel model);

    //支付宝预支付
    @POST(YX + V02 + "basic/app/prepay2018")
    Observable<Result<String>> postAppZbPrepay(@Body AppPrepayModel model);

    //获取刷新状态
    @GET(YX + V01 + "auth/refreshstatus")
    Observable<List<RefreshJwtStatusModel>> refreshStatus();

    //查询APP版本
    @GET(YX + V01 + "basic/version")
    Observable<AppVersionRespModel> getAppVersion();

    //验证班级权
    @GET(YX + V01 + "basic/specia")
    Observable<List<BanJiQuan>> getBanJiQuanSpecial();

    //查询老师班级权
    @GET(YX + V01 + "basic/authority/{func_id}")
    Observable<AppAuthChenJianRespModel> getSpecia(@Path("func_id") String func_id);

    //查询老师班级权
    @GET(YX + V01 + "basic/specia/{modelName}")
    Observable<AppAuthPubRespModel> getPubSpecia(@Path("modelName") String modelName);

    //应用菜单
    @GET(YX + V04 + "auth/appmenu/{date}")
    Observable<AppMenuModel> getModelList(@Path("date") String date);

    //学校类型
    @GET(YX + "comm/v01/basic/school/type")
    Observable<SchoolTypeModel> getSchoolType();

    //查询协议
    @POST(YX + V01 + "auth/version/protocol/srh")
    Observable<XIeyiModelResp> getXieyi(@Body XIeyiModel model);

    //查询协议更新
    @POST(YX + V01 + "auth/version/protocol/update/srh")
    Observable<XieyiUpdataResp> getUpdaeXieyi();

    //老师新的修改密码
    @PUT(YX + V01 + "basic/updatepwd")
    Observable<MessageRespModel> ChangePassWord(@Body ChangePassRepWork changePassRepWork);

    //学情发布
    @POST(YW + V01 + "tea/homework/workassign/comm/record")
    Observable<MessageRespModel> sendRecord(@Body RecordRespModel recordRespModel);

    //学情初始化查询
    @GET(YW + V01 + "tea/homework/workassign/comm/homework/init")
    Observable<RecordResultModel> getInitRecord();

    //老师布置新的作业，获取章节
    @POST(YW + V01 + "tea/homework/workassign/comm/srhcontentsbybookid")
    Observable<ChapterResultModel> getChapter(@Body ChapterRespModel chapterRespModel);

    //老师布置新作业 获取知识点
    @POST(YW + V01 + "tea/homework/workassign/comm/knowsbybookcontent")
    Observable<KnowsContentResModel> getKnowsContent(@Body KnowsContentRespModel knowsContentRespModel);

    //老师布置新作业提交接口list
    @Multipart
    @POST(YW + V01 + "tea/homework/work")
    Observable<MessageRespModel> postSendHomeWork(@Part("reqModel") HomeWorkReqModel homeWorkReqModel,
                                                  @PartMap HashMap<String, RequestBody> partMap);

    //老师布置新作业 2
    @Multipart
    @POST(YW + "v555/tea/homework/work")
    Observable<MessageRespModel> postSendHomeWorkV02(@Part("reqModel") HomeWorkReqModel homeWorkReqModel,
                                                     @PartMap HashMap<String, RequestBody> partMap);

    //老师端作业列表
    @GET(YW + V01 + "tea/homework/homework{classId}")
    Observable<PageModel<List<HomeWorkTeacherRespModel>>> getHomeWork(
            @Header("page") int page,
            @Header("size") int size,
            @Path("classId") String classId);


    //家长端作业列表
    @GET(YW + V01 + "par/homework/joblist/{studentId}")
    Observable<PageModel<List<ClassHomeWorkListRespModel>>> getClassHomeWork(
            @Header("page") int page,
            @Header("size") int size,
            @Path("studentId") String studentId);

    //家长端作业列表 2
    @GET(YW + V02 + "par/homework/joblist/{studentId}")
    Observable<PageModel<List<ClassHomeWorkListRespModel>>> getClassHomeWorkV02(
            @Header("page") int page,
            @Header("size") int size,
            @Path("studentId") String studentId);

    //根据classId缓存studentId
    @POST(YX + V01 + "basic/student")
    Observable<List<ClassIdGetStudentIdRespModel>> postClassIdGetStudentId(@Body ClassIdGetStudentIdReqModel model);

    //答题接口（多张图的上传）
    @Multipart
    @POST(YW + V01 + "par/homework/answersubmit")
    Observable<MessageRespModel> answerSubmit(@Part("reqModel") OnlineWorkAnswerModel onlineWorkAnswerModel,
                                              @PartMap HashMap<String, RequestBody> partMap
    );

    //答题接口
    @Multipart
    @POST(YW + "v553/par/homework/answersubmit")
    Observable<MessageRespModel> answerSubmitV02(@Part("reqModel") OnlineWorkAnswerModel onlineWorkAnswerModel,
                                                 @PartMap LinkedHashMap<String, RequestBody> partMap
    );


    //查看答题详情
    @GET(YW + V01 + "par/homework/answer/{taskId}/{studentId}")
    Observable<List<HomeworkAnswerControllerRespModel>> getOnlineWorkAnswerList(@Path("taskId") String taskId,
                                                                                @Path("studentId") String studentId
    );

    //查看答题详情 2
    @GET(YW + "v553/par/homework/answer/{taskId}/{studentId}")
    Observable<List<HomeworkAnswerControllerRespModel>> getOnlineWorkAnswerListV02(@Path("taskId") String taskId,
                                                                                   @Path("studentId") String studentId
    );


    //家长端知识点列表
    @GET(YW + V01 + "par/homework/{taskId}/{studentId}")
    Observable<List<KnowPointRespModel>> getKnowPoint(@Path("taskId") String taskId,
                                                      @Path("studentId") String studentId);

    //老服务询问是否为VIP
    @GET(YX + V01 + "h5/vipinfo")
    Observable<Boolean> isVIp();

    //老师作业详情
    @GET(YW + V01 + "par/homework/answerfeedback/{taskId}/{studentId}")
    Observable<List<SeeHomeWorkRsepModel>> getSeeHomeWork(@Path("taskId") String taskId,
                                                          @Path("studentId") String studentId);

    //老师作业详情 2
    @GET(YW + V02 + "par/homework/answerfeedback/{taskId}/{studentId}")
    Observable<List<SeeHomeWorkRsepModel>> getSeeHomeWorkV02(@Path("taskId") String taskId,
                                                             @Path("studentId") String studentId);

    //老师班级通知点赞，取消点赞
    @POST(YW + V01 + "moments/praise")
    Observable<MessageRespModel> postPraise4ClassMoments(@Body AddPraiseReqModel model);

    //老师班级通知点赞，取消点赞-2
    @DELETE(YW + V01 + "moments/praise/{msgId}")
    Observable<MessageRespModel> deletePraise4ClassMoments(@Path("msgId") String msgId);

    //班级通知评论
    @POST(YW + V01 + "moments/comment")
    Observable<ClassMomentRespV02Model.CommentBean> postComment4ClassMoments(@Body AddCommentReqModel model);

    //班级通知删除评论
    @DELETE(YW + V01 + "moments/comment/{commentId}")
    Observable<MessageRespModel> deleteComment4ClassMoments(@Path("commentId") String commentId);

    //保存生成的图片
    @POST(YW + V01 + "moments/image/save")
    Observable<MessageRespModel> postSaveImage4ClassMoments(@Body SaveImage4ClassMomentsReqModel model);

    //发布班级通知
    @Multipart
    @POST(YW + "v555/moments/send")
    Observable<MessageRespModel> postClassMoments(@Part("reqModel") AddClassMomentsReqModel model,
                                                  @PartMap HashMap<String, RequestBody> partMap);

    //班级通知列表
    @POST(YW + V01 + "moments/list")
    Observable<PageModel<List<ClassMomentRespModel>>> getClassMoments(
            @Header("page") int page,
            @Header("size") int size,
            @Body ClassMomentReqModel model);

    //班级通知列表 2
    @POST(YW + "v555/moments/list")
    Observable<PageModel<List<ClassMomentRespV02Model>>> getClassMomentsV02(
            @Header("page") int page,
            @Header("size") int size,
            @Body ClassMomentReqModel model);

    //班级通知del接口
    @DELETE(YW + V01 + "moments/delete/{msgid}")
    Observable<MessageRespModel> deleteClassMoments(@Path("msgid") String msgId);


    //help
    @POST(YX + V01 + "basic/tickling")
    Observable<MessageRespModel> postHelp(@Body HelpReqModel helpReqModel);

    //我的老师搜索
    @GET(YX + V01 + "search/{keyword}")
    Observable<PageModel<List<ContactNewRespModel>>> searchContact(
            @Header("page") int page,
            @Header("size") int size,
            @Path("keyword") String keyword
    );

    //我的小帮手
    @GET(YW + V01 + "tea/homework/smalltask{studnetId}")
    Observable<PageModel<List<SmalltasksRespModel>>> getSmallTask(
            @Header("page") int page,
            @Header("size") int size,
            @Path("studnetId") String studnetId);

    //我的小帮手2
    @GET(YW + V02 + "tea/homework/smalltask{studnetId}")
    Observable<PageModel<List<SmalltasksRespModel>>> getSmallTask2(
            @Header("page") int page,
            @Header("size") int size,
            @Path("studnetId") String studnetId);

    //我的小帮手收到
    @GET(YW + V01 + "tea/homework/smalltask/shoudao/{studnetId}/{id}")
    Observable<MessageRespModel> getShouDao(
            @Path("id") String id,
            @Path("studnetId") String studnetId);

    //获取学校通知列表
    @GET(YW + V01 + "tea/innernotice/list/{readType}")
    Observable<PageModel<List<SchoolNoticeRespModel>>> getSchoolNoticeList(
            @Header("page") int page,
            @Header("size") int size,
            @Path("readType") String readType
    );

    //获取教育局通知列表
    @GET(YW + V01 + "sch/outernotice/list/{readType}")
    Observable<PageModel<List<EducationNoticeRespModel>>> getEducationNoticeList(
            @Header("page") int page,
            @Header("size") int size,
            @Path("readType") String readType
    );

    //新闻搜索
    @GET(YW + V01 + "sch/outernotice/search/{keyword}")
    Observable<PageModel<List<EducationNoticeRespModel>>> getSearchEducationNotice(
            @Header("page") int page,
            @Header("size") int size,
            @Path("keyword") String keyword
    );

    //新闻搜索
    @GET(YW + V01 + "tea/innernotice/search/{keyword}")
    Observable<PageModel<List<SchoolNoticeRespModel>>> getSearchSchoolNotice(
            @Header("page") int page,
            @Header("size") int size,
            @Path("keyword") String keyword
    );

    //教育局通知详情
    @GET(YW + V01 + "sch/outernotice/read/{msgid}")
    Observable<NoticeDetailsRespModel> getEducationNoticeDetails(@Path("msgid") String msgId);

    //每日菜谱
    @GET(YW + V01 + "cookbook/{weekId}")
    Observable<List<WeekCookBookRespModel>> getWeekCookBook(@Path("weekId") String weekId);

    //老师主观题批阅
    @POST(YW + V01 + "tea/homework/workcorrect1/upd")
    Observable<ReviewRespModel> reviewWorkJobs(@Body ReviewReqModel reviewReqModel);

    //家长首次获取作业
    @GET(YW + V01 + "par/homework/first/get/{taskId}/{studentId}")
    Observable<MessageRespModel> signInWorkJobs(@Path("taskId") String taskId, @Path("studentId") String studentId);

    //批阅作业列表
    @POST(YW + V01 + "manage/tec/teaching/homework/worklist/find")
    Observable<PageModel<List<PiYueHomeWorkRespModel>>> postPiYueList(
            @Header("page") int page,
            @Header("size") int size,
            @Body PiYueHomeWorkReqModel model);

    //老师布置新作业，获取学期
    @POST(YW + V01 + "tea/homework/workassign/comm/srhsembyver")
    Observable<List<RegisterResultModel>> getRegister(@Body RegisterRespModel registerRespModel);

    //老师布置新作业，获取版本

    @POST(YW + V01 + "tea/homework/workassign/comm/srhverbystageandsub")
    Observable<List<ChapterCommonModel>> getEdition(@Body EditionRespModel editionRespModel);

    //老师获取大册
    @POST(YW + V01 + "manage/tec/teaching/homework/workassign/question/bookcontent")
    Observable<ResultPageEntity<List<TestListResultModel>>> getTestList(@Body TestListRespModel testListRespModel,
                                                                        @Header("page") int page,
                                                                        @Header("size") int size);


    //老师作业create_1(布置作业点击发布 提交)
    @POST(YW + "v555/manage/tec/homework/workassign/ques/crt/zuoye")
    Observable<MessageRespModel> sendWorkSt(@Body StAssignRespModel stAssignRespModel);

    //老师作业create_2(布置作业点击发布 提交)
    @Multipart
    @POST(YW + "v555/manage/tec/homework/workassign/ques/crt/tongzhi")
    Observable<MessageRespModel> sendWorkTz(@Part("reqModeltz") TzAssignRespModel tzAssignRespModel,
                                            @PartMap LinkedHashMap<String, RequestBody> partMap);

    /**
     * Built on the YW prefix rather than YX, so userId "u1" requests GET
     * "api_app_yw/v01/tea/homework/listjob/u1". The response is read as a plain List of String
     * rather than a model type. A body the converter cannot read as a list of strings reaches the
     * subscriber through onError instead of onNext. userId follows the usual path rules: null
     * fails while the request is built, and reserved characters are percent-encoded.
     */
    @GET(YW + V01 + "tea/homework/listjob/{userId}")
    Observable<List<String>> listjob(@Path("userId") String userId);

    //老师作业是否可删除
    @GET(YW + V01 + "manage/tec/teaching/homework/worklist/candel/{taskId}/{classId}")
    Observable<DeleteWorkModel> canDeleteWork(@Path("taskId") String taskId, @Path("classId") String classId);

    //老师作业删除
    @DELETE(YW + V01 + "manage/tec/teaching/homework/worklist/del/{taskId}/{classId}")
    Observable<DeleteWorkModel> deleteWork(@Path("taskId") String taskId, @Path("classId") String classId);

    //老师作业已批阅数据
    @GET(YW + V01 + "manage/tec/teaching/homework/worklist/getwork")
    Observable<WorkDetailResModel> getWork(@Query("taskId") String taskId);

    //老师作业直接批阅数据
    @GET(YW + "v553/manage/tec/teaching/homework/worklist/workcorrect/stu/task/ques/find")
    Observable<List<FindJobsDetail>> getJobsDetail(@Query("taskId") String taskId, @Query("studentId") String studentId);

    //删除作业
    @DELETE(YW + V01 + "homework/delete/{id}")
    Observable<MessageRespModel> deletehomework(@Path("id") String id);

    //获取课程列表
    @POST(YW + "comm/V02/kechen/top/show/list")
    Observable<KeChengShowModel> getKeChengList(@Body KeChengListModel model);

    //获取轮播图
    @POST(YX + "comm/basic/comp/sowing")
    Observable<List<KeChengSowingModel>> getKeChengSowing();

    //智能加量(根据知识点查题)
    @POST(YW + "v555/tea/homework/publish/ai/select/ques")
    Observable<IntelligentTestRespModel> getIntelligentTest(@Body IntelligentTestReqModel model);

    //智能加量(查看其他试题)
    @POST(YW + "v555/tea/homework/publish/ai/change/ques")
    Observable<IntelligentTestRespModel> changeTest(@Body IntelligentTestReqModel model);


    /**
     * 检查免费相关
     */
    @GET(YW + "v620/tifenbao/ques/use/check/{planid}")
    Observable<CheckStatusResModel> checkShiTiStatus(@Path("planid") String planid);


    /**
     * 增加哪些免费次数
     */
    @GET(YW + "v620/tifenbao/ques/use/sub/{planid}")
    Observable<VideoCountResModel> addUseSub(@Path("planid") String planid);


    /**
     * 增加哪些视频次数
     */
    @GET(YW + "v620/tifenbao/video/count/add/{pkid}")
    Observable<VideoCountResModel> addVideoCount(@Path("pkid") String pkid);


    /**
     * 获取视频列表
     */
    @GET(YW + "v620/tifenbao/video/sch/{knowid}")
    Observable<List<VideoListResModel>> getVideoList(@Path("knowid") String knowid);


    /**
     * 获取练习列表
     */
    @GET(YW + "v620/tifenbao/ques/exercise/getid/{pkid}")
    Observable<ExerciseListResModel> getExerciseList(@Path("pkid") String pkid);


    /**
     * 判断练习答案
     */
    @POST(YW + "v624/tifenbao/ques/exercise/judge")
    Observable<JudgeExerciseResModel> judgeExercise(@Body JudgeExerciseReqModel model);


    /**
     * 提分宝知识点详情
     */
    @POST(YW + "v620/tifenbao/plan/know/detail")
    Observable<KnowDetailResModel> getKnowDetail(@Body KnowDetailRepModel model);


    /**
     * 老师加量版--智能推荐知识点(搜索)
     */
    @POST(YW + "v555/tea/homework/publish/knows/find/ques")
    Observable<FindQuesRespModel> findQues(@Body FindQuesReqModel model);

    /**
     * 老师加量版--根据章节查询知识点
     */
    @POST(YW + "v552/tea/homework/publish/bookcontents/knoledges/find")
    Observable<List<FindKnowledgeRespModel>> findKnowledge(@Body FindKnowledgeReqModel model);

    /**
     * 创建提分宝计划
     */
    @POST(YW + "v620/tifenbao/plan/crt")
    Observable<MessageRespModels> postCreatetifenbao(@Body YxyTifenbaoPlanCrtControllerReqModel yxyTifenbaoPlanCrtControllerReqModel);

    /**
     * 获取老师智能测验进行中
     */
    @POST(YW + "v620/tifenbao/plan/going/page")
    Observable<ResultPageEntity<List<GoingPageResModel>>> getGoingPage(@Body GoingPageModel model, @Header("page") int page,
                                                                       @Header("size") int size);

    /**
     * 获取老师智能测验已结束
     */
    @POST(YW + "v620/tifenbao/plan/end/page")
    Observable<ResultPageEntity<List<EndPageResModel>>> getEndPage(@Body GoingPageModel model, @Header("page") int page,
                                                                   @Header("size") int size);

    /**
     * 老师停止智能测验
     */
    @GET(YW + "v620/tifenbao/plan/stop/{planid}")
    Observable<MessageRespMolerlss> postStopPlan(@Path("planid") String planid);

    /**
     * 智能测验点击进行中，调此接口
     */
    @POST(YW + "v624/tifenbao/plan/going/detail")
    Observable<PlanXiangqingRespModel> postPlanXiangqing(@Body PlanXiangqingReqModel model);

    /**
     * 智能测验点击结束中，调此接口
     */
    @POST(YW + "v624/tifenbao/plan/end/detail")
    Observable<PlanEndRespModel> postPlanEnd(@Body PlanEndRespReqModel model);

    /**
     * 得到老师智能推荐知识点页面数据的接口
     */
    @POST(YW + "v620/tifenbao/plan/study/range")
    Observable<CreatTifenFfanweiRespModel> postCreatetifenbaoFanwei(@Body CreatTifenFfanweiReqModel creatTifenFfanweiReqModel);

    /**
     * 录入成绩
     */
    @POST(YW + "v620/tifenbao/plan/input/score")
    Observable<InputScoreResModel> inputScore(@Body InputScoreReqModel inputScoreReqModel);

    /**
     * 老师智能测验提交题目 更新知识点
     */
    @POST(YW + "v620/tifenbao/plan/know/first")
    Observable<MessageRespModelinFo> postifFirst(@Body KnowDetailRepModel knowDetailRepModel);

    /**
     * group
     */
    @POST(YX + V01 + "basic/group/add")
    Observable<MessageRespModel> postaddGroup(@Body EditeGroupRepModel editeGroupRepModel);

    /**
     * group
     */
    @GET(YX + V01 + "basic/group/list")
    Observable<List<GroupManagementRespModel>> getGroupManagList();

    /**
     * group
     */
    @PUT(YX + V01 + "basic/group/edit")
    Observable<MessageRespModel> putSaveGroup(@Body EditeGroupRepModel editeGroupRepModel);

    /**
     * group
     */
    @GET(YX + V01 + "basic/group/details/{groupId}")
    Observable<List<EditGroupMembersRespModel>> getEditGroupManagList(@Path("groupId") String groupId);

    /**
     * group
     */
    @GET(YX + V01 + "basic/isduty/{classId}")
    Observable<DutiesIdModel> getDutiesId(@Path("classId") String classId);

    /**
     * group
     */
    @DELETE(YX + V01 + "basic/group/delete/{groupId}")
    Observable<MessageRespModel> deleteGroupList(@Path("groupId") String groupId);

    //分享日常任务
    @POST((YW + V01 + "huodong/share"))
    Observable<MessageRespModel> shareDailyTasks(@Body ShareMomentsModel shareMomentsModel);

    //获取老师活动
    @GET((YW + V01 + "huodong/tea"))
    Observable<TeacherActRespModel> teacherAct();

    //老师获取课程列表
    @POST((YW + V01 + "kecheng/sync/phace/srh"))
    Observable<TongbuRespModel> postTongBu(@Body TongbuTopReq model);


    //获取课程列表
    @POST((YW + V01 + "kecheng/xiaoben/list/srh"))
    Observable<ResultPageEntity<List<XiaoBenListModel>>> postXiaoBenList(@Header("page") int page,
                                                                         @Header("size") int size,
                                                                         @Body XiaoBenListReqModel listReqModel);

    /**
     * 搜索课程
     */
    @GET(YW + V02 + "kecheng/containing/srh/{name}/{type}")
    Observable<ResultPageEntity<List<XiaoBenListModel>>> searchKeChengV02(
            @Path("name") String name, @Path("type") String type, @Header("page") int page, @Header("size") int size);

    /**
     * 首页专题
     */
    @POST(YW + V03 + "kecheng/topic/list/srh")
    Observable<ResultPageEntity<List<XiaoBenListModel>>> postZhuanTiList(@Header("page") int page,
                                                                         @Header("size") int size,
                                                                         @Body ZhuanTiKeChengListReqModel recordRespModel);

    /**
     * 同步课程列表
     */
    @POST(YW + V02 + "kecheng/sync/version/srh")
    Observable<ResultPageEntity<List<XiaoBenListModel>>> postTongBuKeChengList(@Header("page") int page,
                                                                               @Header("size") int size,
                                                                               @Body TongbuKeChengListReqModel tongbuKeChengListReqModel);

    /**
     * Version-one counterpart of searchKeChengV02, with the same
     * "kecheng/containing/srh/{name}/{type}" shape under YW and V01 and the same ResultPageEntity
     * of XiaoBenListModel. Paging travels in the page and size headers, not in the URL. For
     * example, name "math", type "1", page 2 and size 10 yield GET
     * "api_app_yw/v01/kecheng/containing/srh/math/1" with headers page: 2 and size: 10. The int
     * header values are sent as their decimal text. Because both path values are encoded, a search
     * term containing spaces or "/" stays inside its own segment.
     */
    @GET(YW + V01 + "kecheng/containing/srh/{name}/{type}")
    Observable<ResultPageEntity<List<XiaoBenListModel>>> searchKeCheng(
            @Path("name") String name, @Path("type") String type, @Header("page") int page, @Header("size") int size);

    //小本查询
    @POST(YW + V01 + "kecheng/xiaoben/srh")
    Observable<XiaoBenRespModel> postXiaoben(@Body XiaoBenReqModel model);

    /**
     * 查询课程的url
     */
    @POST((YW + V02 + "kecheng/watch/lesson/video/srh"))
    Observable<KeChengUrlRespModel> postKeChengUrl(@Body KeChengUrlReqModel recordRespModel);

    /**
     * 课程详情
     */
    @POST((YW + V01 + "kecheng/particular/srh"))
    Observable<KeChengXiangQingRespModel> postKeChengXiangQing(@Body KeChengXiangQingReqModel recordRespModel);

    /**
     * 分享课程到班级圈
     */
    @POST(YW + "v555/kecheng/share")
    Observable<RegosterCodeModel> sendCourseToClassMoents(@Body SendCourseToClassMoentsModel model);


    /**
     * 我的孩子
     */
    @POST((YX + V02 + "auth/relation/mychild"))
    Observable<List<MyChildModel>> postMyChild();

    /**
     * 孩子列表
     */
    @GET(YX + "v555/basic/children")
    Observable<List<ChildrenNewRespModel>> getChildrenNew();

    /**
     * 班级列表
     */
    @GET(YX + "v555/basic/class")
    Observable<List<ClassNewRespModel>> getClassNew();

    /**
     * 查询学业情况
     */
    @GET(YW + "v02/par/cqa/stubook/top/{studentId}")
    Observable<StuHistoryRespModel> getstuSY(@Path("studentId") String model);

    /**
     * 历史列表
     */
    @GET(YW + "v02/par/cqa/stubook/history/{studentId}")
    Observable<ResultPageEntity<List<StuHistoryListRespModel>>> getStuHistoryList(@Path("studentId") String studentId,
                                                                                  @Header("page") int page,
                                                                                  @Header("size") int size);

    /**
     * 同步精品课-专题列表
     */
    @POST(YW + V01 + "kecheng/topic/srh")
    Observable<ZhuanTiRespModel> postZhuanTi(@Body ZhuanTiReqModel zhuanTiReqModel);

    /**
     * 孩子信息
     */
    @POST(YX + V01 + "auth/relation/information")
    Observable<List<ChildInfoRespModel>> postchildinfo(@Body ChildInfoModel childInfoModel);

    /**
     * 家长查出一周作业
     */
    @POST((YW + V01 + "par/homework/learning"))
    Observable<List<TodayHomeWorkRespModel>> postHomeWork(@Body ToDayReqmodel recordRespModel);

    /**
     * Uses the literal "v02/" instead of the V02 constant. Both hold the same text, so the request
     * is GET "api_app_yx/v02/basic/personal". The extra parentheses around the path expression
     * only group it and do not change its value. Since this path does not reference V02, editing
     * that constant would leave this call unchanged. The call takes no arguments and returns a
     * single PersonalInformationRespModel, not a list.
     */
    @GET((YX + "v02/basic/personal"))
    Observable<PersonalInformationRespModel> getPersonalInformation();


    /**
     * 购买收费课程
     */
    @POST((YX + V01 + "basic/topic/order"))
    Observable<TopicOrderVRespModel> buyShouFeiKeCheng(@Body TopicOrderVReqModel recordRespModel);

    /**
     * 收费课程类型
     */
    @POST((YX + V01 + "basic/topic/type"))
    Observable<TopicTypeRespModel> showShouFeiKeCheng(@Body TopicOrderVReqModel recordRespModel);


    /**
     * 每日任务
     */
    @GET(YX + V01 + "basic/my/dailyquest")
    Observable<DailyTasksModel> getDailyTasksList();

    //照片更换
    @Multipart
    @POST(YX + V01 + "basic/updateuseravatar")
    Observable<MessageRespModel> updateUserAvatar(@PartMap HashMap<String, RequestBody> params);

    //设置用户昵称
    @PUT(YX + V01 + "basic/updateusernick/{userNick}")
    Observable<MessageRespModel> updateUserNick(@Path("userNick") String userNick);

    /**
     * A PUT with no body parameter; the gender value travels only in the path, so gender "1" gives
     * PUT "api_app_yx/v01/basic/updatsex/1". Retrofit still attaches an empty request body because
     * PUT requires one. The path is matched literally, so altering the leaf text changes which
     * endpoint is called. The result is parsed as a MessageRespModel, like the neighbouring
     * nickname and birthday updates.
     */
    @PUT(YX + V01 + "basic/updatsex/{gender}")
    Observable<MessageRespModel> updateUserGender(@Path("gender") String gender);

    /**
     * Like updateUserNick and updateUserGender, it puts the new value in the path of a bodyless
     * PUT, here "api_app_yx/v01/basic/updateuserbirthday/{birthday}". No text format for birthday
     * is enforced here; whatever string is passed is percent-encoded. A value written with "/"
     * separators is therefore sent as one encoded segment rather than several. A null birthday
     * fails while the request is built, before anything is sent.
     */
    @PUT(YX + V01 + "basic/updateuserbirthday/{birthday}")
    Observable<MessageRespModel> updateUserBirthday(@Path("birthday") String birthday);

    //上传视频
    @Multipart
    @POST(YX + "v553/basic/updateuseravatar")
    Observable<UploadVideoModel> uploadVideo(@PartMap HashMap<String, RequestBody> params);

    /**
     * 重置密码
     */
    @PUT(YX + V01 + "auth/password/mobile/upd")
    Observable<MessageRespModel> forgetPassWord(@Body ForgetPassWordModel forgetPassWordModel);

    /**
     * 云币相关
     * <p>
     * 云币余额
     */
    @POST(YX + V01 + "basic/yuncoin/srh")
    Observable<YuBiYuERespModel> getYunBiYuE();

    /**
     * 云币充值记录
     */
    @POST(YX + V01 + "basic/yuncoin/rechargerecord")
    Observable<PageModel<List<ChongZhiJL>>> postChongZhiJL(@Header("page") int page, @Header("size") int size);

    /**
     * 云币消费记录
     */
    @POST(YX + V01 + "basic/yuncoin/record")
    Observable<PageModel<List<XiaoFeijiluRespModel>>> postxiaofei(@Header("page") int page, @Header("size") int size);

    /**
     * 云币充值 列表
     */
    @POST(YX + V01 + "basic/payment/androidrcharge")
    Observable<YuBiYuChongZhiRespModel> getYunBiChongZhi();

    /**
     * 云币下单
     */
    @POST(YX + V01 + "basic/yuncoin/order")
    Observable<OrderNoRespModel> postYunBiBuycan(@Body YunOderRespModel model);

    /**
     * 支付宝支付
     */
    @POST(YX + V02 + "basic/app/yuncoin")
    Observable<Result<String>> postYunBiZfbBuy(@Body YunBiReqModel model);

    /**
     * 微信支付
     */
    @POST(YX + V02 + "basic/app/yuncoin")
    Observable<Result<WxPrepayRespModel>> postYunBiWxBuy(@Body YunBiReqModel model);


    /**
     * getuser details
     */
    @GET(YX + V01 + "details/{userId}")
    Observable<UserDetailsRespModel> getUserDetails(@Path("userId") String userId);

    /**
     * 查询学生家长id
     */
    @GET(YX + V01 + "basic/guardianIds/{stuId}")
    Observable<StudentparentIdModel> getstudentId(@Path("stuId") String stuId);

    /**
     * 老师学段
     */
    @GET(YX + V01 + "basic/tea/getphase")
    Observable<List<PhaseResultModel>> getphase();

    /**
     * 老师学段 2
     */
    @GET(YX + V02 + "basic/tea/getphase")
    Observable<List<PhaseResultModel>> getphaseV2();

    /**
     * 自建班级课程添加
     */
    @POST(YX + "manage/tec/regulate/tec/class/crt")
    Observable<MessageEntity> addClassSubjectInfo(@Body AddClassSubjectInfoModel model);

    /**
     * 自建班级课程，查询班级和学科
     */
    @POST(YX + "manage/tec/regulate/tec/class/course/list")
    Observable<List<ClassSubjectInfoRespModel>> getClassSubjectInfo(@Body ClassSubjectInfoReqModel model);

    /**
     * 自建班级课程，修改班级信息
     */
    @POST(YX + "manage/tec/regulate/tec/class/updatecrt")
    Observable<MessageEntity> modifyClassSubjectInfo(@Body ModifyClassSubjectInfoModel model);

    /**
     * 自建班级课程，删除班级信息
     */
    @POST(YX + "manage/tec/regulate/tec/class/delclass")
    Observable<MessageEntity> deleteClassSubjectInfo(@Body AddClassSubjectInfoModel model);

    /**
     * 自建班级，班级列表
     */
    @POST(YX + "manage/tec/regulate/tec/class/classlist")
    Observable<List<ClassInfoNewRespModel>> getClassInfo(@Body ClassInfoNewReqModel model);

    /**
     * 管理员，待审核老师列表
     */
    @POST(YX + "manage/sch/regulate/users1/teacherRelate1/list/srh")
    Observable<ResultPageEntity<List<AdmInfoModel>>> getAdmIngList(@Header("page") int page, @Header("size") int size);

    /**
     * 管理员，未通过老师列表
     */
    @POST(YX + "manage/sch/regulate/users1/teacherRelate1/not/pass/list/{nameOrMobile}")
    Observable<ResultPageEntity<List<AdmInfoModel>>> getAdmNoPassList(@Header("page") int page, @Header("size") int size,
                                                                      @Path("nameOrMobile") String nameOrMobile);

    /**
     * 管理员，已通过老师列表
     */
    @POST(YX + "manage/sch/regulate/users1/teacherRelate1/pass/list/{nameOrMobile}")
    Observable<ResultPageEntity<List<AdmInfoModel>>> getAdmPassList(@Header("page") int page, @Header("size") int size,
                                                                    @Path("nameOrMobile") String nameOrMobile);

    /**
     * 管理员，审核老师
     */
    @POST(YX + "manage/sch/regulate/users1/teacherRelate1/pass/crt")
    Observable<MessageEntity> shenHeInfo(@Body ShenHeModel model);

    /**
     * 家长对作业状态修改
     */
    @POST(YW + V01 + "par/homework/upstatus")
    Observable<MessageRespModel> upStatus(@Body WorkUpStatusModel workUpStatusModel);

    /**
     * 家长对作业状态修改 2
     */
    @POST(YW + V02 + "par/homework/upstatus")
    Observable<MessageRespModel> upStatusV02(@Body WorkUpStatusModel workUpStatusModel);

    /**
     * 获取已布置出勤数据
     */
    @GET(YW + V02 + "tea/attendance/basiceselect")
    Observable<CheckWorkAttendanceRespModel> getCheckWork();

    /**
     * 保存出勤数据
     */
    @POST(YW + V02 + "tea/attendance/basicsettings")
    Observable<BaseSettingResModel> postCheckWork(@Body BaseSettingRespModel model);

    /**
     * 哪里打开考勤预览考勤 弹框出现所以老师的出勤考勤布置情况
     */
    @GET(YW + V02 + "tea/attendance/basiceselect/new")
    Observable<CheckWorkAttendanceRespModel> getDialogCheckWork();

    /**
     * 查询经纬度
     */
    @GET(YW + V02 + "tea/attendance/coordinateselect")
    Observable<CoordinateselectRespModel> getSettingAttendance();

    /**
     * 保存出勤数据
     */
    @POST(YW + V02 + "tea/attendance/basicsave")
    Observable<CheckWorkAttendanceReqModel> postSetCheckWork(@Body CheckWorkAttendanceReqModel model);

    /**
     * 家长学生当天签到
     */
    @POST(YW + V02 + "par/attendance/studentattendance")
    Observable<StudentDaoSchoolRespModel> postStudentDaoV2(@Body StudentToSchoolReqModel2 model);

    /**
     * 家长学生当天签到
     */
    @POST(YW + V01 + "par/attendance/studentattendance")
    Observable<StudentDaoSchoolRespModel> postStudentDao(@Body StudentToSchoolReqModel model);

    /**
     * 家长学生当天请假
     */
    @POST(YW + V01 + "par/attendance/studentattendanceleave")
    Observable<StudentDaoSchoolRespModel> postStudentLeave(@Body StudentToSchoolReqModel model);

    /**
     * 家长查询考勤状态历史
     */
    @POST(YW + V01 + "par/attendance/historystatus")
    Observable<List<StudentHistoryRespModel>> postStudentHistoryAtt(@Body SutdentAttRepModel model);

    /**
     * 家长查询考勤状态 2
     */
    @POST(YW + V02 + "par/attendance/selectstatus")
    Observable<SutdnetAttstatRespModel> postStudentStatAttV02(@Body StuentAttstatRepModel model);

    /**
     * 家长查询考勤状态
     */
    @POST(YW + V01 + "par/attendance/selectstatus")
    Observable<SutdnetAttstatRespModel> postStudentStatAtt(@Body StuentAttstatRepModel model);

    /**
     * 老师查看历史考勤
     */
    @GET(YW + V02 + "tea/attendance/history/{dayOfDate}")
    Observable<HistoryTeacherSignInRespModel> getHistoryTeacherSignIn(@Path("dayOfDate") int dayOfDate);

    /**
     * 老师查看历史考勤-考勤数目
     */
    @GET(YW + V01 + "tea/attendance/mthcount/{dayOfDate}")
    Observable<HistoryNumTeacherSignInRespModel> getHistoryNumTeacherSignIn(@Path("dayOfDate") int dayOfDate);

    /**
     * 老师签到信息
     */
    @GET(YW + V02 + "tea/attendance/pageselect")
    Observable<MyTeacherSignInInformationRespModel> getMyTeacherSignIn();

    /**
     * 成绩单
     */
    @POST(YW + V01 + "tea/homework/report")
    Observable<PageModel<List<ChengjiDanRespModel>>> getChenji(@Body ReportReqModel model,
                                                               @Header("page") int page,
                                                               @Header("size") int size);

    /**
     * 成绩单
     */
    @GET(YW + V01 + "tea/homework/report/{userId}")
    Observable<PageModel<List<ChengjiDanRespModel>>> getChenji(@Path("userId") String userId,
                                                               @Header("page") int page,
                                                               @Header("size") int size);

    /**
     * 成绩单 2
     */
    @POST(YW + V02 + "tea/homework/report")
    Observable<PageModel<List<ChengjiDanRespModel>>> getChenjiV02(@Body ReportReqModel model,
                                                                  @Header("page") int page,
                                                                  @Header("size") int size);

    /**
     * 成绩单 2
     */
    @GET(YW + V02 + "tea/homework/report/{userId}")
    Observable<PageModel<List<ChengjiDanRespModel>>> getChenjiV02(@Path("userId") String userId,
                                                                  @Header("page") int page,
                                                                  @Header("size") int size);

    /**
     * 作业综合分析
     */
    @GET(YW + V01 + "tea/homework/report/comprehensive/analyse/{taskId}/{classId}")
    Observable<ScoreModel> getScore(@Path("taskId") String taskId, @Path("classId") String classId);

    /**
     * 作业学生列表
     */
    @POST(YW + V01 + "tec/homework/report/workstudentlist")
    Observable<HomeWorkPersonRespModel> postPersonList(@Body HomeWorkPersonReqModel model);

    /**
     * 月度作业分析，学科
     */
    @GET(YW + V01 + "tea/homework/report/homework/month/findsubject/{mounth}/{classId}")
    Observable<subjectNamelstList> getsubject(@Path("mounth") String mounth, @Path("classId") String classId);

    /**
     * 月度作业分析
     */
    @GET(YW + V01 + "tea/homework/report/homework/month/{mounth}/{sbujectName}/{classId}")
    Observable<HomeWorkFenXirespModel> getFenXiHeader(@Path("mounth") String mounth,
                                                      @Path("sbujectName") String subjectName,
                                                      @Path("classId") String classId);

    /**
     * 月度作业分析，错题列表
     */
    @GET(YW + V01 + "tea/homework/report/homework/month/errques/{mounth}/{sbujectName}/{classId}")
    Observable<ResultPageEntity<List<CuoTiRespModel>>> getCuoTiList(@Path("mounth") String mounth,
                                                                    @Path("sbujectName") String subjectName,
                                                                    @Path("classId") String classId,
                                                                    @Header("page") int page,
                                                                    @Header("size") int size);

    /**
     * 错题分析详情
     */
    @GET(YW + V01 + "tea/homework/report/homework/quest/mistake/detail/{mounth}/{questId}/{classId}")
    Observable<List<ErrorfenXiModel>> getErrorFenXi(@Path("mounth") String mounth,
                                                    @Path("questId") String questId,
                                                    @Path("classId") String classId);

    /**
     * 月度作业分析，逾期未交列表
     */
    @GET(YW + V01 + "tea/homework/report/homework/month/nosub/{mounth}/{sbujectName}/{classId}")
    Observable<PageModel<List<YuQiListRespModel>>> getYuQiList(@Path("mounth") String mounth,
                                                               @Path("sbujectName") String subjectName,
                                                               @Path("classId") String classId,
                                                               @Header("page") int page,
                                                               @Header("size") int size);

    /**
     * Binds the Java parameter planId to the {pkid} placeholder. Retrofit matches on the name
     * inside the Path annotation, not on the parameter's own name, so the value passed as planId
     * fills the pkid segment. With planId "p9" the request is GET
     * "api_app_yw/v624/tifenbao/ques/know/finish/rate/p9". The literal "v624/" groups it with
     * judgeExercise and the two plan detail calls rather than the v620 calls around them, and the
     * response is a single FinishRateResModel.
     */
    @GET(YW + "v624/tifenbao/ques/know/finish/rate/{pkid}")
    Observable<FinishRateResModel> getFinishRate(@Path("pkid") String planId);

}
