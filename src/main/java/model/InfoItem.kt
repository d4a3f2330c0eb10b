package model

/**
 * selected is nullable, so null is a separate state from false.
 */
class InfoItem {

    //根标题
    var title: String? = null
    //子标题
    var subtitle: String? = null
    //备注
    var remark: String? = null
    //详情
    var content: String? = null
    //时间
    var date: String? = null
    //相关id
    var code: String? = null
    //地址
    var url: String? = null
    //是否已选中
    var selected: Boolean?=null
    var tag: String? = null
}
