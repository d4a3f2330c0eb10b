/*
 * Question kinds keyed by integer codes 0 to 16, with a lookup that turns a code back into its
 * kind. An unknown code falls back to QuestionTypeNone instead of failing.
 */
package com.pellavia.yinji.new_enum

/**
 * 题目类型
 */
enum class QuestionType(val value: Int) {
    //无题型
    QuestionTypeNone(0),

    //单选题
    QuestionTypeSingleChoice(1),

    //多选题
    QuestionTypeMulyiChoice(2),

    //填空题
    QuestionTypeFill(3),

    //判断题
    QuestionTypeJudgement(4),

    //阅读理解
    QuestionTypeComprehension(5),

    //写作题
    QuestionTypeWritine(6),

    //主观问答题
    QuestionTypeAnswer(7),

    //文章解析
    QuestionTypeAnalysis(8),

    //翻译题
    QuestionTypeTranslation(9),

    //听力包含音频和填空的双重属性
    QuestionTypeListening(10),

    //完形填空
    QuestionTypeCloze(11),

    //N选M
    QuestionTypeNChooseM(12),

    //M选N
    QuestionTypeMChooseN(13),

    //排序题
    QuestionTypeSort(14),

    //文章翻译
    QuestionTypeMaterialTranslation(15),

    //听力填空
    QuestionListenGapFilling(16);

    companion object {
        @JvmStatic
        fun getByType(value: Int): QuestionType {
            // Checks entries in declaration order and returns the first with a matching value, so
            // 3 gives QuestionTypeFill and 99 falls through to QuestionTypeNone.
            for (type in QuestionType.values()) {
                if (value == type.value) {
                    return type
                }
            }
            //未匹配时默认返回无题型
            return QuestionTypeNone
        }
    }
}
