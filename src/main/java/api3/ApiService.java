/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request returned
 * as an RxJava 1 Observable; the request runs only when the Observable is subscribed, and each new
 * subscription sends it again. Every response except the chapter list is wrapped in BaseEntity,
 * whose type argument is the payload model. A fixed path starting with a slash resolves against
 * the base URL's host. @Url methods instead take a path the caller builds, which may be relative
 * or absolute. @QueryMap entries become query parameters, and RequestBody arguments are sent as
 * given, so the caller chooses the content type.
 */
package api3;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ChaptersEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.DownloadInfoEntity;
import com.pellavia.yinji.new_beans.NChaptersRsp;
import com.pellavia.yinji.new_beans.NSectionsData;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.video.moudle.AllCourseCountEntity;
import com.pellavia.yinji.video.moudle.AnsCountEntity;
import com.pellavia.yinji.video.moudle.AnsEntity;
import com.pellavia.yinji.video.moudle.CalendarEntity;
import com.pellavia.yinji.video.moudle.ClocksEntity;
import com.pellavia.yinji.video.moudle.FileDetailsEntity;
import com.pellavia.yinji.video.moudle.FilesEntity;
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.moudle.MessageFileDetailsEntity;
import com.pellavia.yinji.video.moudle.NoExpiredCourseEntity;
import com.pellavia.yinji.video.moudle.PlayEntity;
import com.pellavia.yinji.video.moudle.RecordEntity;
import com.pellavia.yinji.video.moudle.RemainDaysEntity;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;
import com.pellavia.yinji.video.moudle.TotalHoursEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    //个人课程数量
    @GET("/api/v2/course/my_owned_number")
    Observable<BaseEntity<AllCourseCountEntity>> getOwnedCourseCount();

    //获取私密课列表
    @GET("/api/v2/course/my_private_list")
    Observable<BaseEntity<CourseEntity>> getPrivateCourses(@QueryMap Map<String, Object> req);

    //获取自由课列表
    @GET("/api/v2/course/my_free_list")
    Observable<BaseEntity<CourseEntity>> getFreeCourses(@QueryMap Map<String, Object> req);

    //获取未过期课程列表
    @GET("/api/v2/course/my_expired_list")
    Observable<BaseEntity<NoExpiredCourseEntity>> getExpiredCourses();

    //获取课程章节列表
    @Headers("XSC-API-VERSION:6")
    @GET
    Observable<NChaptersRsp> getChapterList(@Url String path);

    //获取章节目录列表
    @Headers("XSC-API-VERSION:6")
    @GET
    Observable<BaseEntity<ChaptersEntity>> getChapters(@Url String path);

    /**
     * Sends the body as a PUT to a caller-built URL, and the reply's payload is parsed as an
     * untyped Object.
     */
    @PUT
    Observable<BaseEntity<Object>> putData(@Url String path, @Body RequestBody info);

    /**
     * Retrofit throws when the request is built if the map holds a null key or value, so callers
     * must leave out absent parameters.
     */
    @GET
    Observable<BaseEntity<FilesEntity>> getFiles(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<BaseEntity<PlayEntity>> getPlayInfo(@Url String path);

    @GET
    Observable<BaseEntity<FileDetailsEntity>> getFileDetails(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<BaseEntity<IsHaveExpressEntity>> checkExpress(@Url String path);

    @POST("/api/v2/course/top_status")
    Observable<BaseEntity<Object>> setCourseTop(@Body RequestBody param);

    /**
     * This method, getPlayInfo and getPlayStream all parse into PlayEntity and differ only by the
     * path the caller passes.
     */
    @GET
    Observable<BaseEntity<PlayEntity>> getVideoPlay(@Url String path);

    @GET
    Observable<BaseEntity<AnsCountEntity>> getAnswerCount(@Url String path);

    /**
     * Has the same URL-plus-query shape as getFileDetails, and both parse into FileDetailsEntity.
     */
    @GET
    Observable<BaseEntity<FileDetailsEntity>> getFileInfo(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<BaseEntity<DownloadInfoEntity>> getDownloadInfo(@Url String path);

    @GET
    Observable<BaseEntity<RecordEntity>> getRecords(@Url String path);

    /**
     * Shares LiveCourseEntity with getMyLessons, so both lesson lists parse with one model.
     */
    @GET("/api/v2/course/today_lessons")
    Observable<BaseEntity<LiveCourseEntity>> getTodayLessons(@QueryMap Map<String, Object> map);

    @GET
    Observable<BaseEntity<PlayEntity>> getPlayStream(@Url String path);

    //获取日历
    @GET("/api/v2/course/my_calendar")
    Observable<BaseEntity<CalendarEntity>> getCalendar(@QueryMap Map<String, Object> map);

    //获取总学习时长
    @GET("/api/durations/all")
    Observable<BaseEntity<TotalHoursEntity>> getTotalHours();

    /**
     * The payload is parsed as the nested FileDetailsEntity.ListBean, not as the whole entity.
     */
    @GET("/api/v2/course/lesson/document_list")
    Observable<BaseEntity<FileDetailsEntity.ListBean>> getLessonDocuments(@QueryMap Map<String, Object> map);

    //获取打卡内容
    @GET("/api/markets/clocks/section")
    Observable<BaseEntity<ClocksEntity>> getClockSections(@QueryMap Map<String, Object> params);

    @POST("/api/markets/clocks/record")
    Observable<BaseEntity<Object>> recordClock(@Body RequestBody body);

    @GET
    Observable<BaseEntity<RemainDaysEntity>> getRemainDays(@Url String path);

    /**
     * Has the same signature and result as getFiles, so only the URL passed in tells the two
     * apart.
     */
    @GET
    Observable<BaseEntity<FilesEntity>> getFileList(@Url String path, @QueryMap Map<String, Object> map);

    //点评提交
    @POST("/api/v2/comment/publish")
    Observable<BaseEntity<Object>> publishComment(@Body RequestBody body);

    @GET("/api/v2/gift_pack/document_list")
    Observable<BaseEntity<MessageFileDetailsEntity>> getGiftDocuments(@QueryMap Map<String, Object> map);

    //获取新闻公布
    @GET("/api/v2/course/lesson/notice_list")
    Observable<BaseEntity<AnsEntity>> getNotices(@QueryMap Map<String, Object> map);

    //数据上报
    @POST("/api/courses/sections/statistic/off_line")
    Observable<BaseEntity<Object>> reportOfflineStatistic(@Body RequestBody body);

    @GET("/api/v2/course/my_lessons")
    Observable<BaseEntity<LiveCourseEntity>> getMyLessons(@QueryMap Map<String, Object> map);

    /**
     * Wraps NSectionsData in BaseEntity, unlike getChapterList, which returns NChaptersRsp bare.
     */
    @GET
    Observable<BaseEntity<NSectionsData>> getSections(@Url String path);

    @GET("/api/v2/course/mine")
    Observable<BaseEntity<CourseEntity>> getMyCourses(@QueryMap Map<String, Object> map);

    //签到
    @GET("/api/v2/user/sign_in/info")
    Observable<BaseEntity<SignInfoEntity>> getSignInfo();

    @GET("/api/v2/user/sign_in/dates")
    Observable<BaseEntity<SignDatesEntity>> getSignDates();

    /**
     * A generic GET whose payload is parsed as an untyped Object, for endpoints with no dedicated
     * model.
     */
    @GET
    Observable<BaseEntity<Object>> getData(@Url String path);

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("/api/v2/user/sign_in")
    Observable<BaseEntity<Object>> signIn();

    @GET("/api/v2/user/sign_in/share")
    Observable<BaseEntity<ShareEntity>> getSignShare();
}
