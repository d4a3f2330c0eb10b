package com.pellavia.yinji.home.moudle;

/**
 * The course categories (read as a whole by the category page).
 */
public class CategoryEntity {
}
