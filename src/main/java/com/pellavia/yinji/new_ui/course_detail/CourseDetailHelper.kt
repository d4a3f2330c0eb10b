/*
 * Decides the product type of a detail page and the tab titles for that type. resolveType trusts
 * the entity's own course or book type. An unknown type falls back to whether bookId is set, and a
 * missing entity falls back to the caller's type. tabsFor gives books two tabs and any other type
 * four.
 */
package com.pellavia.yinji.new_ui.course_detail

import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_enum.ProductType

object CourseDetailHelper {

    /**
     * 课程页 Tab（4 个）
     */
    private val courseTabs = listOf(
        "目录",
        "详情",
        "购买须知",
        "评价"
    )

    /**
     * 书籍页 Tab（2 个）
     */
    private val detailTabs = listOf(
        "详情",
        "购买须知"
    )

    /**
     * Any fallback other than the book type, including an unrecognised value, becomes the course
     * type.
     */
    private fun resolveProductType(fallbackProductType: Int): Int {
        val bookType = ProductType.BOOK.type
        return if (fallbackProductType == bookType) {
            bookType
        } else ProductType.Course.type
    }

    @JvmStatic
    fun resolveType(
        courseDetail: NewCourseDetailEntity?,
        fallbackProductType: Int
    ): Int {
        if (courseDetail == null) {
            return resolveProductType(fallbackProductType)
        }
        val type = courseDetail.type
        if (type != ProductType.Course.type && type != ProductType.BOOK.type) {
            // 未知类型时按是否有 bookId 判断
            return if (courseDetail.bookId.isNullOrBlank()) {
                ProductType.Course.type
            } else ProductType.BOOK.type
        }
        // Here the type is already known to be course or book, so it is returned unchanged.
        return type
    }

    @JvmStatic
    fun tabsFor(type: Int): List<String> {
        val bookType = ProductType.BOOK.type
        // Anything that is not the book type, including unknown values, gets the four course tabs.
        return if (type == bookType) {
            detailTabs
        } else {
            courseTabs
        }
    }
}
