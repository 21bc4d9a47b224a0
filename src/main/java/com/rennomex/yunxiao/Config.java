package com.rennomex.yunxiao;

/**
 * The app's constants: the backends' base URLs, the H5 pages (String.format templates), time-outs
 * and shared keys.
 * <p>
 * Setting: the system property {@code yunxiao.server} (for example {@code http://127.0.0.1:18080/})
 * points every base URL at one server; without it the hosts below are used.
 */
public class Config {

    private static final String SERVER = System.getProperty("yunxiao.server");

    /** apiv3 backend, YunXiao flavour (YxService). */
    public static final String API_V3_BASE_URL_PRO = server("https://api-a.example/") + "api3/";
    /** apiv3 backend, XX (school) flavour (YxService). */
    public static final String API_V3_BASE_URL_XX = server("https://api-b.example/") + "api3/";
    /** hrb backend and H5 pages, YunXiao flavour. */
    public static final String API_XPT_BASE_URL_PRO = server("https://api-a.example/");
    /** hrb backend and H5 pages, XX flavour. */
    public static final String API_XX_BASE_URL_PRO = server("https://api-b.example/");
    /** H5 pages of the new platform. */
    public static final String SERVER_H5_WEBVIEW_URL_NEW = API_XPT_BASE_URL_PRO;
    /** The old JSON endpoint that RequestNet posts to. */
    public static final String SERVER_BASE_URL = API_XPT_BASE_URL_PRO + "api/service";

    public static final long HTTP_CONNECT_TIMEOUT = 15;
    public static final long HTTP_READ_TIMEOUT = 20;
    public static final long HTTP_WRITE_TIMEOUT = 20;
    public static final long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;

    public static final String ROLE_PARENTS = "ROLE_PARENTS";
    /** Intent extra: "课程" opens MainActivity on the course tab. */
    public static final String KECHENG = "kecheng";
    /** Intent extra: whether the user is a VIP. */
    public static final String KAITONG_VIP = "kaitong_vip";
    public static final String SPF_EDUCATION_MENU = "spf_education_menu";
    public static final String SPF_EDUCATION_MENU_KEY = "education_menu_chosen";
    public static final String SPF_TEACHER_CHECKING_TIME_USER = "spf_teacher_checking_time_user";
    public static final String SPF_TEACHER_CHECKING_TIME_USER_KEY = "teacher_checking_time_user";

    // H5 pages of the old platform: one argument, the school id.
    private static final String H5_OLD = API_XPT_BASE_URL_PRO + "h5/";
    public static final String WEIWANGZHAN = H5_OLD + "website/index.html?schoolId=%s";
    public static final String JIAYUANLIANXICE = H5_OLD + "contactBook/index.html?schoolId=%s";
    public static final String YUANZHANGXINXIANG = H5_OLD + "mailbox/index.html?schoolId=%s";
    public static final String TEACHER_CHENJIAN = H5_OLD + "morningCheck/index.html?schoolId=%s";
    public static final String KAOQINDAOBAN = H5_OLD + "attendance/index.html?schoolId=%s";
    public static final String JIAOYUBAODIAN = H5_OLD + "parenting/detail.html?parentingId=%s";
    public static final String TEACHER_XIANHUASHANGCHENG = H5_OLD + "flowerMall/index.html";
    public static final String SHUJUTONGJI_ZONGLAN = H5_OLD + "statistics/overview.html?schoolId=%s";
    public static final String SHUJUTONGJI_BANJI = H5_OLD + "statistics/class.html?schoolId=%s";
    public static final String SHUJUTONGJI_JIAOSHI = H5_OLD + "statistics/teacher.html?schoolId=%s";
    public static final String SHUJUTONGJI_XUESHENG = H5_OLD + "statistics/student.html?schoolId=%s";
    public static final String SHUJUTONGJI_KAOQIN = H5_OLD + "statistics/attendance.html?schoolId=%s";
    public static final String SHUJUTONGJI_CHENJIAN = H5_OLD + "statistics/morningCheck.html?schoolId=%s";
    public static final String SHUJUTONGJI_WANGZHAN = H5_OLD + "statistics/website.html?schoolId=%s";

    // H5 pages of the new platform, one of each flavour.
    private static final String H5_YX = API_XPT_BASE_URL_PRO + "api_app_yx/h5/";
    private static final String H5_XX = API_XX_BASE_URL_PRO + "api_app_yx/h5/";
    /** One argument: the school id. */
    public static final String WEIWANGZHAN_NEW = H5_YX + "website/index.html?schoolId=%s";
    public static final String WEIWANGZHAN_NEW_XX = H5_XX + "website/index.html?schoolId=%s";
    /** One argument: the JWT without its "Bearer " prefix. */
    public static final String TEACHER_CHENJIAN_NEW = H5_YX + "morningCheck/index.html?jwt=%s";
    public static final String TEACHER_CHENJIAN_NEW_XX = H5_XX + "morningCheck/index.html?jwt=%s";
    public static final String FABUZIXUN = H5_YX + "news/publish.html?jwt=%s";
    public static final String FABUZIXUN_XX = H5_XX + "news/publish.html?jwt=%s";
    public static final String ZIXUNGUANLI = H5_YX + "news/manage.html?jwt=%s";
    public static final String ZIXUNGUANLI_XX = H5_XX + "news/manage.html?jwt=%s";
    /** One argument: the user id. */
    public static final String ZHUXIAO = H5_YX + "account/cancel.html?userId=%s";
    public static final String ZHUXIAO_XX = H5_XX + "account/cancel.html?userId=%s";
    /** Arguments: template id, 1 parent or 2 student, student, task, school, nick name, user id. */
    public static final String ZONGHESUZHIPINGJIA = H5_YX
            + "evaluation/index.html?id=%s&type=%s&studentId=%s&taskId=%s&schoolId=%s&nickName=%s&userId=%s";
    public static final String ZONGHESUZHIPINGJIA_XX = H5_XX
            + "evaluation/index.html?id=%s&type=%s&studentId=%s&taskId=%s&schoolId=%s&nickName=%s&userId=%s";
    /** Arguments: class, grade, school, student, type, year. */
    public static final String ZONGHESUZHIPINGJIALISHI = H5_YX
            + "evaluation/history.html?classId=%s&grade=%s&schId=%s&studentId=%s&type=%s&year=%s";
    public static final String ZONGHESUZHIPINGJIALISHI_XX = H5_XX
            + "evaluation/history.html?classId=%s&grade=%s&schId=%s&studentId=%s&type=%s&year=%s";

    private static String server(String host) {
        return SERVER == null || SERVER.isEmpty() ? host : SERVER;
    }
}
