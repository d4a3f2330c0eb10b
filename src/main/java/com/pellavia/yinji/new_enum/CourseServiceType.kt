/*
 * Pairs each course service with an integer type code and a drawable icon. Codes start at 2 and
 * skip 11 and 18, so look entries up by type rather than by ordinal.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

enum class CourseServiceType(val  type: Int,val  icon: Int) {
    WRONG_BOOK (  2,R.drawable.wrong_book),  //错题本
    HOMEWORK(   3,R.drawable.home_work),  //作业
    GROUP( 4 ,R.drawable.group),  //加入群
    WX_OFFICIAL(   5 , R.drawable.wx_official),  //微信公众号
    ACTIVATION(   6 , R.drawable.activation),  //激活
    PREMIUM_SERVER(   7 , R.drawable.premium_server),  //优质服务
    COURSE_DETAIL(   8 , R.drawable.course_detail),  //课程内容
    HID_COURSE(   9 , R.drawable.hide_course),  //隐藏课程
    ANSWER(   10 , R.drawable.answer),  //答疑
    /**
     * From here on every entry reuses the answer icon, so only type tells these services apart.
     */
    LEARNING_MATERIALS(   12 , R.drawable.answer),  //学习资料
    QQ_GROUP(   13 , R.drawable.answer),  //QQ群
    WX_PERSONAL(   14 , R.drawable.answer),  //微信个人
    WX_GROUP(   15 , R.drawable.answer),  //微信群
    WX_ENTERPRISE( 16 , R.drawable.answer),  //企业微信
    WX_ENTERPRISE_GROUP(  17, R.drawable.answer),  //企业微信群
    DOWNLOAD_COURSE( 19 , R.drawable.answer),  //下载课程
    LEARN_PLAN( 20 , R.drawable.answer)
}
